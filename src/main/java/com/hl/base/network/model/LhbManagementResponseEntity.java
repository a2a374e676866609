package com.hl.base.network.model;

/**
 * 管理平台接口的统一响应格式 {code, remark, result}
 */
public class LhbManagementResponseEntity<T> {

    private int code;
    private String remark;
    private T result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
