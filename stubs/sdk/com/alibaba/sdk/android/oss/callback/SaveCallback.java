// Stand-in for the old OSS 1.x API (com.alibaba.sdk.android.oss.callback.SaveCallback): the
// progress and end of one upload, on the SDK's threads.
package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.model.OSSException;

public interface SaveCallback {

    void onProgress(String objectKey, int byteCount, int totalSize);

    void onSuccess(String objectKey);

    void onFailure(String objectKey, OSSException exception);
}
