/*
 * Answers three connectivity questions from the system ConnectivityManager: whether any active
 * network is available, and whether it is mobile data or Wi-Fi. Each method takes the lock on the
 * application object, the same lock ToastUtil uses, and returns false whenever the manager or the
 * active network info is missing.
 */
package com.hl.base.uitls;

import android.content.Context;
import android.net.ConnectivityManager;

import com.hl.base.config.BaseApplication;

/**
 * 网络判断类
 */
public class NetWorkUtil {
    /**
     * 是否有网
     * @return true表示有网
     */
    public static boolean isNetWorkConnecting(){
        // Holding the application monitor serializes these checks with each other and with toast
        // display.
        synchronized (BaseApplication.getInstance()){
            boolean isAvailable = false;
            ConnectivityManager manager = (ConnectivityManager)
                    BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no default network, which counts as
            // no connection.
            if (manager != null && manager.getActiveNetworkInfo() != null
                    && manager.getActiveNetworkInfo().isAvailable()) {
                isAvailable = true;
            }
            return isAvailable;
        }
    }

    /**
     *
     * 是否有流量
     * @return true表示有流量
     */
    public static boolean isCellConnecting(){
        synchronized (BaseApplication.getInstance()){
            boolean isCellAvailable = false;
            ConnectivityManager manager = (ConnectivityManager)
                    BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);

            // Only a mobile-type active network counts; Wi-Fi returns false here even when it is
            // available.
            if (manager != null
                    && manager.getActiveNetworkInfo() != null
                    && manager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_MOBILE
                    && manager.getActiveNetworkInfo().isAvailable()) {
                isCellAvailable = true;
            }
            return isCellAvailable;
        }
    }

    /**
     * 是否用wifi上网
     * @return  true则用wi-fi上网
     */
    public static boolean isWifiConnecting(){
        synchronized (BaseApplication.getInstance()){
            boolean isWifiAvailable = false;
            ConnectivityManager manager = (ConnectivityManager)
                    BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Mirror of the mobile check: only a Wi-Fi active network that is available returns
            // true.
            if (manager != null
                    && manager.getActiveNetworkInfo() != null
                    && manager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI
                    && manager.getActiveNetworkInfo().isAvailable()) {
                isWifiAvailable = true;
            }
            return isWifiAvailable;
        }
    }
}
