// Stand-in for the old OSS 1.x API (com.alibaba.sdk.android.oss.model.TokenGenerator): the app's
// signer, answering the Authorization value for one request's parts.
package com.alibaba.sdk.android.oss.model;

public interface TokenGenerator {

    String generateToken(String httpMethod, String md5, String type, String date, String ossHeaders, String resource);
}
