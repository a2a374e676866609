/*
 * Reports whether the GPS location provider is enabled, using the LocationManager from the
 * application context.
 */
package com.hl.base.uitls;

import android.content.Context;
import android.location.LocationManager;

import com.hl.base.config.BaseApplication;

public class AppUtils {

    /**
     * 判断GPS是否开启
     */
    public static boolean isGPSEnabled(){
        LocationManager lm = (LocationManager) BaseApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        // This reflects the provider setting only, not whether a position fix exists.
        boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gps) {
            return true;
        } else {
            return false;
        }
    }
}
