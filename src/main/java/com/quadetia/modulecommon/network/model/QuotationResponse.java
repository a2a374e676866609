/*
 * A serializable holder for one quotation: a numeric id, price and total price as strings, a state
 * code and an untyped JSON extend, with named constants for four state codes.
 */
package com.quadetia.modulecommon.network.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class QuotationResponse implements Serializable {

    /**
     * 未确认
     */
    public final static int QUOTATION_STATE_UNCONFIRM = 1;

    /**
     * 取消
     */
    public final static int QUOTATION_STATE_CANCEL = 4;

    /**
     * 成交
     */
    public final static int QUOTATION_STATE_DEAL = 3;

    /**
     * 被拒绝
     */
    public final static int QUOTATION_STATE_DENYED = 7;


    /**
     * The state codes are not listed in numeric order (unconfirmed 1, deal 3, cancel 4, denied 7),
     * and an unset state reads as 0, which matches none of them.
     */
    private int quotationId;

    /**
     * price and totalPrice are Strings, so arithmetic on them needs parsing by the caller, and
     * either may be null.
     */
    private String price;

    private String totalPrice;

    private int state;

    /**
     * Unlike Cargo's typed extend, this extend is a fastjson JSONObject, so its contents are not
     * checked by this class.
     */
    private JSONObject extend;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(int quotationId) {
        this.quotationId = quotationId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public JSONObject getExtend() {
        return extend;
    }

    public void setExtend(JSONObject extend) {
        this.extend = extend;
    }
}
