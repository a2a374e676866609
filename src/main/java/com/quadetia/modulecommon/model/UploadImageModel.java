/*
 * Holds up to three locations for one image (the original file, a compressed copy and a path
 * returned by the server) and picks one of them for display.
 */
package com.quadetia.modulecommon.model;

import android.text.TextUtils;

import com.hl.base.uitls.file.AppFileUtil;

public class UploadImageModel {
    //原始文件绝对路径
    private String absolutePath;
    //压缩图片绝对路径
    private String compressPath;
    //返回oss图片地址
    private String ossPath;

    /**
     * True only when all three paths are null or empty, which is exactly when getPath falls
     * through to the empty string.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(absolutePath) && TextUtils.isEmpty(compressPath) && TextUtils.isEmpty(ossPath);
    }

    /**
     * Prefers the original path, then the compressed path, then the server path passed through
     * AppFileUtil.getOSSImagePath; for example, an original of null and a compressed path of
     * "/a.jpg" give "/a.jpg" even if a server path is set.
     */
    public String getPath() {
        if (!TextUtils.isEmpty(absolutePath)) {
            return absolutePath;
        } else if (!TextUtils.isEmpty(compressPath)) {
            return compressPath;
        } else if (!TextUtils.isEmpty(ossPath)) {
            return AppFileUtil.getOSSImagePath(ossPath);
        }
        return "";
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getOssPath() {
        return ossPath;
    }

    public void setOssPath(String ossPath) {
        this.ossPath = ossPath;
    }
}
