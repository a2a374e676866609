package com.brivono;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One location result; toString() is its JSON form {"Longitude":..,"Latitude":..}, which the page
 * receives and BaiduLocationService saves and reads back.
 */
public class LocationResultBeen {

    private double latitude;
    private double longitude;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("Longitude", longitude).put("Latitude", latitude).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
