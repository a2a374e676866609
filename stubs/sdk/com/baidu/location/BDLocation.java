// Stand-in for the Baidu location SDK (com.baidu.location.BDLocation): one fix, in the coordinate
// type the client asked for, and how it was found.
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    /** No provider could be used (location off or not permitted). */
    public static final int TypeCriteriaException = 62;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;

    BDLocation(int locType, double latitude, double longitude) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
