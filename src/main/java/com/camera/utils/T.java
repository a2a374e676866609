package com.camera.utils;

import android.util.Log;

/**
 * Trace messages of the plugins to the log: d for details, show for steps.
 */
public class T {

    private static final String TAG = "plugin";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void show(String msg) {
        Log.i(TAG, msg);
    }
}
