package com.hl.base.network.model;

/**
 * 待上传到 OSS 的图片：目标文件夹与本地路径
 */
public class OSSImageUploadModel {

    private String ossFolder;
    private String localAbsolutePath;

    public OSSImageUploadModel(String ossFolder, String localAbsolutePath) {
        this.ossFolder = ossFolder;
        this.localAbsolutePath = localAbsolutePath;
    }

    public String getOssFolder() {
        return ossFolder;
    }

    public String getLocalAbsolutePath() {
        return localAbsolutePath;
    }
}
