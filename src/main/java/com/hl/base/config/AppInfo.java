/*
 * Holds the app's version data and upgrade settings for the process. The constructor reads the
 * version name, version code and app label from the package manager once. The remaining fields
 * start at defaults and change only through setters; BaseApplication sets the new-install flag.
 */
package com.hl.base.config;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.concurrent.TimeUnit;

public class AppInfo {

    private Application context;
    private String appName;
    private String versionName;
    private int versionCode;
    private boolean isNewInstall;
    /**
     * This field and the four below match AppInfoResponse's fields in name and type.
     */
    private boolean isForceUpgrade;
    /**
     * Defaults to ten minutes, 600000 milliseconds, until a setter replaces it.
     */
    private long coordinateUploadInterval = TimeUnit.MINUTES.toMillis(10);
    private int newestVersionCode;
    private String upgradeDescribe;
    private String apkDownloadUrl;

    /**
     * Package-private, so only classes in this package can build it; BaseApplication does so once
     * in onCreate.
     */
    AppInfo(Application context){
        this.context = context;
        PackageManager manager = this.context.getPackageManager();
        String packageName = this.context.getPackageName();
        try {
            // The label is resolved through its resource id, so the app name follows the resources
            // of the current configuration.
            PackageInfo packageInfo = manager.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
            appName = this.context.getResources().getString(packageInfo.applicationInfo.labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isNewInstall() {
        return isNewInstall;
    }

    public void setNewInstall(boolean newInstall) {
        isNewInstall = newInstall;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isForceUpgrade() {
        return isForceUpgrade;
    }

    public void setForceUpgrade(boolean forceUpgrade) {
        isForceUpgrade = forceUpgrade;
    }

    public long getCoordinateUploadInterval() {
        return coordinateUploadInterval;
    }

    public void setCoordinateUploadInterval(long coordinateUploadInterval) {
        this.coordinateUploadInterval = coordinateUploadInterval;
    }

    public int getNewestVersionCode() {
        return newestVersionCode;
    }

    public void setNewestVersionCode(int newestVersionCode) {
        this.newestVersionCode = newestVersionCode;
    }

    public String getUpgradeDescribe() {
        return upgradeDescribe;
    }

    public void setUpgradeDescribe(String upgradeDescribe) {
        this.upgradeDescribe = upgradeDescribe;
    }

    public String getApkDownloadUrl() {
        return apkDownloadUrl;
    }

    public void setApkDownloadUrl(String apkDownloadUrl) {
        this.apkDownloadUrl = apkDownloadUrl;
    }
}
