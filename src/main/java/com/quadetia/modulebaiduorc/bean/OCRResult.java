package com.quadetia.modulebaiduorc.bean;

/**
 * 回传给页面的身份证识别结果：本地图片、OSS 路径和识别内容
 */
public class OCRResult {

    private String src;
    private String ossUrl;
    private IdCardData result;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public IdCardData getResult() {
        return result;
    }

    public void setResult(IdCardData result) {
        this.result = result;
    }
}
