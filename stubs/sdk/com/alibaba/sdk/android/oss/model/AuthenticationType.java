// Stand-in for the old OSS 1.x API (com.alibaba.sdk.android.oss.model.AuthenticationType).
package com.alibaba.sdk.android.oss.model;

public enum AuthenticationType {
    ORIGIN_AKSK
}
