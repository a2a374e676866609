package com.quadetia.modulecargo.network.model;

import java.io.Serializable;

/**
 * 货源列表中每条货源的 extend。
 */
public class CargoIndexExtend implements Serializable {

    // 支付方式
    private String paymentMethod;
    // 货主手机号
    private String mobile;

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
