/*
 * Body of the getQuotationDetail call in the quotation service. It bundles the cargo with its
 * detail extension, the owner counts and two amounts held as strings. quotationInfo stays a raw
 * fastjson JSONObject, so its keys are read by name at run time and no compile-time check covers
 * them.
 */
package com.quadetia.moduleQuotation.network.model;

import com.alibaba.fastjson.JSONObject;
import com.quadetia.modulecommon.network.model.Cargo;
import com.quadetia.modulecommon.network.model.CargoDetailExtend;
import com.quadetia.modulecommon.network.model.CargoOwnerResponse;

/**
 * 货主 - 货源模块（查询一口价报价所需信息）返回的数据
 */
public class QuotationDetailResponse {

    private Cargo<CargoDetailExtend> cargo;
    private JSONObject quotationInfo;
    private CargoOwnerResponse cargoOwnerCountTotal;
    private String buynowAmount;
    private String quoteAmount;

    public Cargo<CargoDetailExtend> getCargo() {
        return cargo;
    }

    public void setCargo(Cargo<CargoDetailExtend> cargo) {
        this.cargo = cargo;
    }

    /**
     * Returns the same JSONObject reference that was set, so changes made through it are seen by
     * every holder of this response.
     */
    public JSONObject getQuotationInfo() {
        return quotationInfo;
    }

    public void setQuotationInfo(JSONObject quotationInfo) {
        this.quotationInfo = quotationInfo;
    }

    public CargoOwnerResponse getCargoOwnerCountTotal() {
        return cargoOwnerCountTotal;
    }

    public void setCargoOwnerCountTotal(CargoOwnerResponse cargoOwnerCountTotal) {
        this.cargoOwnerCountTotal = cargoOwnerCountTotal;
    }

    public String getBuynowAmount() {
        return buynowAmount;
    }

    public void setBuynowAmount(String buynowAmount) {
        this.buynowAmount = buynowAmount;
    }

    public String getQuoteAmount() {
        return quoteAmount;
    }

    public void setQuoteAmount(String quoteAmount) {
        this.quoteAmount = quoteAmount;
    }
}
