package com.quadetia.modulebill.network.model;

import java.io.Serializable;

/**
 * 运单的承运司机。
 */
public class WayBillDriver implements Serializable {

    private String fullname;

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }
}
