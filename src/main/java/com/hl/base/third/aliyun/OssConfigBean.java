package com.hl.base.third.aliyun;

/**
 * OSS 配置：STS 凭证的获取地址
 */
public class OssConfigBean {

    private String stsUrl;

    public String getStsUrl() {
        return stsUrl;
    }

    public void setStsUrl(String stsUrl) {
        this.stsUrl = stsUrl;
    }
}
