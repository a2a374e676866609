package com.quadetia.modulecommon.presenter;

import com.quadetia.modulecommon.model.UploadImageModel;

/**
 * Presenter for the user fragment. It caches user info and compresses images before upload, naming
 * them under an OSS object-name prefix.
 */
public interface IUserFragmentPresenter {

    /**
     * 设置阿里云 objectName 路径前缀
     *
     * @param objectName
     */
    void setOssObjectName(String objectName);

    /**
     * 更新用户信息 状态
     *
     * @param result
     * @throws Exception
     */
    void updateUserInfo(String result) throws Exception;

    /**
     * 压缩图片
     *
     * @param imagePath
     */
    void compressImage(String imagePath);

    /**
     * 压缩OCR 图片
     *
     * @param uploadImageModel
     * @param type
     */
    void compressOCRImage(UploadImageModel uploadImageModel, String type);
}
