/*
 * Checks whether a service is running by scanning ActivityManager's running-service list for a
 * matching full class name.
 */
package com.hl.base.uitls;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 服务工具类
 */


public class ServiceUtil {

    /**
     * 判断某个服务是否正在运行的方法
     *
     * @param context
     * @param serviceName
     *            是包名+服务的类名（例如：com.example.demo.TestService）
     * @return true代表正在运行，false代表服务没有正在运行
     */
    public static boolean isServiceRunning(Context context, String serviceName) {

        // "activity" is the value of Context.ACTIVITY_SERVICE; the lint suppression covers the
        // literal.
        @SuppressLint("WrongConstant")
        ActivityManager myManager = (ActivityManager) context.getSystemService("activity");
        //获取正在运行的服务，最多100个
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(100);
        //逐个比较服务的类名
        for (int i = 0; i < runningService.size(); i++) {
            // Only the first 100 entries are scanned and the name must match exactly, so a short
            // name such as TestService never matches.
            if (serviceName.equals(runningService.get(i).service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
