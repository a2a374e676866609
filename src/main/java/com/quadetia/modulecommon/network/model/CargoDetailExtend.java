/*
 * A serializable holder for detail-only cargo fields, used as the extend payload of
 * Cargo<CargoDetailExtend>: formatted times, payment method, owner phone, deal rate, rating, an
 * expiry flag and a number. All members are plain accessors with no checks.
 */
package com.quadetia.modulecommon.network.model;

import java.io.Serializable;

/**
 * Primitive fields read 0, 0.0f or false until set, so a missing rating or expiry flag looks the
 * same as a real zero or false.
 */
public class CargoDetailExtend implements Serializable {

    // 上架时间格式化
    private String onlineTimeFmt;
    // 装车时间格式化
    private String loadTimeFmt;
    // 支付方式
    private String paymentMethod;
    // 货主手机号
    private String mobile;
    // 货主成交率
    private String dealRate;
    // 货主评价
    private int evaluationAverage;
    // 是否过期
    private boolean hasExpire;
    private float number;

    /**
     * dealRate is a String and is not parsed, while evaluationAverage is an int and holds whole
     * numbers only.
     */
    public String getDealRate() {
        return dealRate;
    }

    public void setDealRate(String dealRate) {
        this.dealRate = dealRate;
    }

    public int getEvaluationAverage() {
        return evaluationAverage;
    }

    public void setEvaluationAverage(int evaluationAverage) {
        this.evaluationAverage = evaluationAverage;
    }

    public boolean isHasExpire() {
        return hasExpire;
    }

    public void setHasExpire(boolean hasExpire) {
        this.hasExpire = hasExpire;
    }

    public String getLoadTimeFmt() {
        return loadTimeFmt;
    }

    /**
     * This loadTimeFmt is separate from the field of the same name on Cargo, and setting it leaves
     * Cargo's copy untouched.
     */
    public void setLoadTimeFmt(String loadTimeFmt) {
        this.loadTimeFmt= loadTimeFmt;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOnlineTimeFmt() {
        return onlineTimeFmt;
    }

    public void setOnlineTimeFmt(String onlineTimeFmt) {
        this.onlineTimeFmt = onlineTimeFmt;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public float getNumber() {
        return number;
    }

    public void setNumber(float number) {
        this.number = number;
    }
}
