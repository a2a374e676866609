// Stand-in for the old OSS 1.x API (com.alibaba.sdk.android.oss.model.OSSException): why an
// upload failed (the service's error code and message, or the client's).
package com.alibaba.sdk.android.oss.model;

public class OSSException extends Exception {

    public OSSException(String message, Throwable cause) {
        super(message, cause);
    }
}
