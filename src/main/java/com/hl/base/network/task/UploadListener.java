/*
 * Callbacks UploadHelper makes around one upload: before the request, on progress, on failure with
 * a message, and on completion.
 */
package com.hl.base.network.task;

public interface UploadListener {
    /**
     * 上传前的操作
     */
    void beforeUpload();

    /**
     * 更新进度
     */
    void updateProgress(ProgressModel progressModel);

    /**
     * 上传错误
     */
    void uploadError(String exceptionMessage);

    /**
     * 上传完成
     */
    void uploadComplete();
}
