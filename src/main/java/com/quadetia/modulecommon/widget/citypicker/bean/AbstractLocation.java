package com.quadetia.modulecommon.widget.citypicker.bean;

import java.io.Serializable;

/**
 * 省、市、区共有的名称和编码
 */
public abstract class AbstractLocation implements Serializable {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
