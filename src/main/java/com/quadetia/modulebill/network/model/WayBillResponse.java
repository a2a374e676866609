/*
 * Core waybill record shared by the list rows and the detail response. It holds the id, number,
 * current state, shipment flag, real weight, volume and price, receipt image, claims note and
 * contract number. Two numberings appear: the stage constants 1 to 9, which skip 5, and the state
 * codes 0 to 95 listed under the state field. The same number can mean different things in each;
 * for example, 3 is the transporting stage but the driver-confirmed state code. The real weight,
 * volume and price are strings here, unlike the floats in BillResponse.
 */
package com.quadetia.modulebill.network.model;

import java.io.Serializable;

public class WayBillResponse implements Serializable {

    public static final int WAY_BILL_STATE_WAIT_TO_GENERATE_BILL = 1;//阶段1：未成单

    public static final int WAY_BILL_STATE_WAIT_TO_CONFIRM_BILL = 2;//阶段2：已成单与待提货交集

    public static final int WAY_BILL_STATE_TRANSPORTING = 3;//阶段3：运输中

    public static final int WAY_BILL_STATE_WAIT_TO_RECEIVE = 4;//阶段4：已到达待卸货

    public static final int WAY_BILL_STATE_WAIT_TO_PAY = 6;//阶段6：阶段5已完成与阶段6待付款交集

    public static final int WAY_BILL_STATE_WAIT_TO_COMMENT = 7;//阶段7：阶段6待付款与阶段7待评论交集。


    public static final int WAY_BILL_STATE_WAIT_OWNER_COMMENT = 8;//阶段8：只对货主的评论


    public static final int WAY_BILL_STATE_WAIT_DRIVER_COMMENT = 9;//阶段9：只对司机的评论



    /**
     * This int is the value passed to every BillServiceConfig call that takes a waybillId.
     */
    private int waybillId;//运单标识

    private String waybillNumber;//运单编号



    private int state;//运单当前状态

    //0-正在报价 1-创建运单未确认 2-货主确认 3-司机确认 4-等待支付 5-等待提货 6-交易取消 7-订单完成 8-
    //已提货 9-正确运输 10-已到达 13-履约 14-等待领取 15-等待货主付款 16-等待付给司机 17-已评价 90-运单失效
    //91-申请解约 92-申请补偿 93-货权转移 95-超时


    private boolean ifStartShipment;

    //实际重量



    private String realWeight;
    //实际体积
    private String realVolume;
    //实际价格
    private String realPrice;

    /**
     * A single string, whereas BillImage has three URL slots and BillStateBackImage a list.
     */
    private String backImg;//实际回单,

    private String claimsNote;//理赔单号

    private String contractNumber;






    public int getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(int waybillId) {
        this.waybillId = waybillId;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    /**
     * A boolean that defaults to false when never set, so an unset record reads as not started.
     */
    public boolean getIfStartShipment() {
        return ifStartShipment;
    }

    public void setIfStartShipment(boolean ifStartShipment) {
        this.ifStartShipment = ifStartShipment;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getBackImg() {
        return backImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public String getClaimsNote() {
        return claimsNote;
    }

    public void setClaimsNote(String claimsNote) {
        this.claimsNote = claimsNote;
    }

    public String getContractNumber() {
        return contractNumber;

    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public String getRealWeight() {
        return realWeight;
    }

    public void setRealWeight(String realWeight) {
        this.realWeight = realWeight;
    }

    public String getRealVolume() {
        return realVolume;
    }

    public void setRealVolume(String realVolume) {
        this.realVolume = realVolume;
    }
}
