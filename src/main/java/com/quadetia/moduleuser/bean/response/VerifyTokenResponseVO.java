package com.quadetia.moduleuser.bean.response;

/**
 * 实人认证 VerifyToken 返回参数
 */
public class VerifyTokenResponseVO {

    private String verifyToken;

    private String bizId;

    public String getVerifyToken() {
        return verifyToken;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }
}
