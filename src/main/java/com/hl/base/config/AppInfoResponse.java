/*
 * Plain bean with the same five upgrade-setting fields as AppInfo, each with a getter and setter
 * and no logic.
 */
package com.hl.base.config;

public class AppInfoResponse {

    private boolean isForceUpgrade;
    /**
     * Defaults to 0 here, while AppInfo's field of the same name starts at ten minutes.
     */
    private long coordinateUploadInterval;
    private int newestVersionCode;
    private String upgradeDescribe;
    private String apkDownloadUrl;

    public boolean isForceUpgrade() {
        return isForceUpgrade;
    }

    /**
     * The setter is named for forceUpgrade while the field is isForceUpgrade, so the bean property
     * is forceUpgrade.
     */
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
