// Stand-in for the old OSS 1.x API (com.alibaba.sdk.android.oss.OSSServiceProvider): the one
// OSSService of the process.
package com.alibaba.sdk.android.oss;

public class OSSServiceProvider {

    private static final OSSService SERVICE = new OSSService();

    public static OSSService getService() {
        return SERVICE;
    }
}
