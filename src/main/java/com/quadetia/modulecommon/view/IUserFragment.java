package com.quadetia.modulecommon.view;

import com.alibaba.fastjson.JSONObject;
import com.quadetia.modulecommon.model.UploadImageModel;

import io.reactivex.observers.DisposableObserver;

/**
 * The view contract for the user screen, through which a presenter reports image compression, OCR
 * results and messages.
 */
public interface IUserFragment {
    /**
     * 添加Disposable
     */
    void addDisposable(DisposableObserver disposable);

    /**
     * 图片压缩结果回调
     */
     void onCompressComplete(JSONObject jsonObject);

    /**
     * 上传图片后获取OCR识别信息回调
     *
     * @param uploadImageModel 上传后的图片数据模型
     * @param imageType 图片类型
     */
    void onOCRCompressComplete(UploadImageModel uploadImageModel, String imageType);

    /**
     * 获取OCR识别信息失败
     * @param imageType 图片类型
     */
    void onOCRFailed(String imageType);

    /**
     * 显示Toast
     */
    void showToast(String msg);
}
