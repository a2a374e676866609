// Stand-in for the old OSS 1.x API (com.alibaba.sdk.android.oss.storage.OSSBucket): a bucket by name.
package com.alibaba.sdk.android.oss.storage;

public class OSSBucket {

    final String name;

    public OSSBucket(String name) {
        this.name = name;
    }
}
