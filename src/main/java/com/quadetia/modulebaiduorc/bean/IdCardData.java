package com.quadetia.modulebaiduorc.bean;

/**
 * 身份证识别出的姓名和号码
 */
public class IdCardData {

    private String name;
    private String idCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }
}
