package com.quadetia.moduleQuotation.network.model;

import com.alibaba.fastjson.JSONObject;

/**
 * 报价详情 - 我的报价（quotationInfo.currentQuotationInfo）
 */
public class QuotationInfo {

    private String price;
    private JSONObject extend;
    private String vehicleNo;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public JSONObject getExtend() {
        return extend;
    }

    public void setExtend(JSONObject extend) {
        this.extend = extend;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }
}
