// Stand-in for the Baidu location SDK (com.baidu.location.BDLocationListener): receives the fixes
// of a LocationClient on the main thread. The hot-spot message has a default body, since the older
// screens implement only onReceiveLocation.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    default void onConnectHotSpotMessage(String message, int code) {
    }
}
