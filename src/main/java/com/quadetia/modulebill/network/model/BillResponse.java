/*
 * One row of the waybill list. It nests the cargo and the waybill record and adds flat display
 * fields: the owner's avatar, status text, addresses, real weight and volume, prices, cargo unit
 * and deal time. Weight and volume are floats here, while WayBillResponse keeps its real weight
 * and volume as strings. Prices stay strings, so any arithmetic needs parsing first. Fields have
 * only Java's defaults, so anything not set stays null or zero.
 */
package com.quadetia.modulebill.network.model;

import com.quadetia.modulecommon.network.model.Cargo;

public class BillResponse {


    private Cargo cargo;
    /**
     * The same WayBillResponse type that the detail response carries, so list rows and the detail
     * share one set of waybill fields and state codes.
     */
    private WayBillResponse waybill;
    private String headImg;//货主头像
    private String waybillStatus;//运单状态


    private String fromAddress;
    private String toAddress;
    /**
     * A float defaults to 0 when never set, which cannot be told apart from a real zero weight or
     * volume.
     */
    private float realWeight;
    private float realVolume;
    private String realPrice;
    private String cargoUnit;//货物数量单位
    private String totalPrice;

    /**
     * Kept as the server's string; nothing here parses it into a date.
     */
    private String waybillDealTime;//运单的成交时间



    public Cargo getCargo() {
        return cargo;
    }

    public void setCargo(Cargo cargo) {
        this.cargo = cargo;
    }

    public WayBillResponse getWaybill() {
        return waybill;
    }

    public void setWaybill(WayBillResponse waybill) {
        this.waybill = waybill;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getWaybillStatus() {
        return waybillStatus;
    }

    public void setWaybillStatus(String waybillStatus) {
        this.waybillStatus = waybillStatus;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public float getRealWeight() {
        return realWeight;
    }

    public void setRealWeight(float realWeight) {
        this.realWeight = realWeight;
    }

    public float getRealVolume() {
        return realVolume;
    }

    public void setRealVolume(float realVolume) {
        this.realVolume = realVolume;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public String getCargoUnit() {
        return cargoUnit;
    }

    public void setCargoUnit(String cargoUnit) {
        this.cargoUnit = cargoUnit;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getWaybillDealTime() {
        return waybillDealTime;
    }

    public void setWaybillDealTime(String waybillDealTime) {
        this.waybillDealTime = waybillDealTime;
    }
}
