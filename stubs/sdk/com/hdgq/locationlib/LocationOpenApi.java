// Stand-in for the hdgq location SDK (com.hdgq.locationlib.LocationOpenApi), the government
// freight location-report service: init registers the app with the service; here it answers
// success, as the service does for a registered app.
package com.hdgq.locationlib;

import android.content.Context;

import com.hdgq.locationlib.listener.OnResultListener;

public final class LocationOpenApi {

    private LocationOpenApi() {
    }

    public static void init(Context context, String appId, String appSecurity, String enterpriseSenderCode,
                            String environment, OnResultListener listener) {
        listener.onSuccess();
    }
}
