/*
 * Storage settings for uploads: object-name constants for each image kind, plus a bucket, endpoint
 * and host that start from BuildConfig's values. The setters change only this instance, which
 * BaseApplication creates once and returns from ossInfo().
 */
package com.hl.base.config;

import com.hl.base.BuildConfig;

public class OSSInfo {

    public static final String OBJECT_NAME_USER_IMAGE = "user-image";

    public static final String OBJECT_NAME_BILL_IMAGE = "back-image";
    public static final String OBJECT_NAME_ID_IMAGE = "idCardFaceNew";
    public static final String OBJECT_NAME_ID_IMAGE_BACK = "idCardBackNew";
    public static final String OBJECT_NAME_DRIVER_LICENSE = "driverLicenseNew";
    public static final String OBJECT_NAME_VEHICLE_LICENSE = "vehicleLicenseNew";

    public static final String OBJECT_NAME_QUALIFY_LICENSE = "qulificationCertPicNew";
    public static final String OBJECT_NAME_ROAD_TRANS = "roadTransPicNew";
    public static final String OBJECT_NAME_ROAD_TRANS_PERMIT = "roadTransCertPicNew";


    /**
     * Taken from BuildConfig when the instance is created, so each new OSSInfo starts with the
     * build's values whatever setters were called on earlier instances.
     */
    private String bucketName = BuildConfig.OSS_BUCKET_NAME;
    private String endPoint = BuildConfig.OSS_END_POINT;
    private String ossHost = BuildConfig.OSS_HOST;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getOssHost() {
        return ossHost;
    }

    public void setOssHost(String ossHost) {
        this.ossHost = ossHost;
    }
}
