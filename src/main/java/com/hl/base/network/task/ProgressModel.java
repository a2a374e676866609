package com.hl.base.network.task;

/**
 * 上传/下载进度
 */
public class ProgressModel {

    private long processedSize;
    private long totalSize;

    public ProgressModel(long processedSize, long totalSize) {
        this.processedSize = processedSize;
        this.totalSize = totalSize;
    }

    public long getProcessedSize() {
        return processedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
