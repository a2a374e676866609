/*
 * Flat, serializable bean of extra values for one cargo in the quotation list, used as the type
 * argument of QuotationCargo inside QuotationListResponse. Most amounts and times are kept as
 * strings exactly as received, while totalPrice and evaluationAverage are ints. Callers must parse
 * the string fields before doing arithmetic and must not assume the price fields share a format.
 */
package com.quadetia.moduleQuotation.network.model;

import java.io.Serializable;

/**
 * 报价模块（cargo 的拓展）
 */

public class QuotationCargoExtend implements Serializable {
    private String buynowAmount;
    private String dealRate;
    /**
     * An int, while the related dealRate above is kept as a string, so the two cannot be compared
     * without parsing.
     */
    private int evaluationAverage;
    /**
     * With the getter isShowPrice and the setter setShowPrice, bean tools treat this flag as the
     * property "showPrice", not "isShowPrice".
     */
    private boolean isShowPrice;
    private String loadTimeDateStr;
    /**
     * Two separate load-time strings; setting one does not update the other.
     */
    private String loadTimeFmt;
    /**
     * A string, unlike totalPrice below, which is an int; neither field is converted into the
     * other here.
     */
    private String myTotalPrice;
    private String onlineTimeStr;
    private String paymentMethod;
    private String quotationTypeName;
    private String quoteAmount;
    /**
     * An int field, so it holds whole numbers only.
     */
    private int totalPrice;
    private String vehicleNo;

    public String getBuynowAmount() {
        return buynowAmount;
    }

    public void setBuynowAmount(String buynowAmount) {
        this.buynowAmount = buynowAmount;
    }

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

    public boolean isShowPrice() {
        return isShowPrice;
    }

    public void setShowPrice(boolean showPrice) {
        isShowPrice = showPrice;
    }

    public String getLoadTimeDateStr() {
        return loadTimeDateStr;
    }

    public void setLoadTimeDateStr(String loadTimeDateStr) {
        this.loadTimeDateStr = loadTimeDateStr;
    }

    public String getLoadTimeFmt() {
        return loadTimeFmt;
    }

    public void setLoadTimeFmt(String loadTimeFmt) {
        this.loadTimeFmt = loadTimeFmt;
    }

    public String getMyTotalPrice() {
        return myTotalPrice;
    }

    public void setMyTotalPrice(String myTotalPrice) {
        this.myTotalPrice = myTotalPrice;
    }

    public String getOnlineTimeStr() {
        return onlineTimeStr;
    }

    public void setOnlineTimeStr(String onlineTimeStr) {
        this.onlineTimeStr = onlineTimeStr;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getQuotationTypeName() {
        return quotationTypeName;
    }

    public void setQuotationTypeName(String quotationTypeName) {
        this.quotationTypeName = quotationTypeName;
    }

    public String getQuoteAmount() {
        return quoteAmount;
    }

    public void setQuoteAmount(String quoteAmount) {
        this.quoteAmount = quoteAmount;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }
}
