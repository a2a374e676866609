/*
 * A serializable response for one cargo detail view. It carries the cargo with its
 * CargoDetailExtend payload, owner totals, follow and big-cargo flags, two lists of quotation
 * accounts, the current user's name and id, a vehicle type code, raw vehicle JSON and a
 * show-content mode. The class only stores and returns values, and the SHOWCONTENT_TYPE_ constants
 * name the values 0 to 3 for the mode.
 */
package com.quadetia.modulecommon.network.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

public class CargoInfoResponse implements Serializable {

    protected Cargo<CargoDetailExtend> cargo;
    protected CargoOwnerResponse cargoOwnerCountTotal;
    protected boolean isAttention;
    /**
     * This isBigCargo is separate from cargo.isBigCargo; the two can differ and nothing copies one
     * into the other.
     */
    protected boolean isBigCargo;
    /**
     * my_account and other_account keep snake_case names in both the fields and their accessors,
     * and stay null until set, so callers must check them before iterating.
     */
    private List<QuotationAccountResponse> my_account;
    private List<QuotationAccountResponse> other_account;

    /**
     * showContentType defaults to 0, which equals SHOWCONTENT_TYPE_NO_AUTHORITY, so a response
     * that never sets it reads as the no-authority mode.
     */
    private int showContentType;
    /**
     * quotationVehicleType is an int code, while Organization keeps quotationVehicleTypeStr as a
     * String; neither is converted into the other.
     */
    private int quotationVehicleType;
    private String currentUserName;
    private String currentUserId;
    /**
     * vehicles is an untyped fastjson JSONObject, so its keys and value types are left to callers
     * to read.
     */
    private JSONObject vehicles;

    /**
     * setShowContentType does no range check, so any other int is stored as is and matches none of
     * these four constants.
     */
    public static final int SHOWCONTENT_TYPE_NO_AUTHORITY = 0;
    public static final int SHOWCONTENT_TYPE_SELF_ONLY = 1;
    public static final int SHOWCONTENT_TYPE_FLEET_ONLY = 2;
    public static final int SHOWCONTENT_TYPE_ALL = 3;

    public boolean getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }

    public CargoOwnerResponse getCargoOwnerCountTotal() {
        return cargoOwnerCountTotal;
    }

    public void setCargoOwnerCountTotal(CargoOwnerResponse cargoOwnerCountTotal) {
        this.cargoOwnerCountTotal = cargoOwnerCountTotal;
    }

    public boolean getIsBigCargo() {
        return isBigCargo;
    }

    public void setIsBigCargo(boolean bigCargo) {
        isBigCargo = bigCargo;
    }

    public Cargo<CargoDetailExtend> getCargo() {
        return cargo;
    }

    public void setCargo(Cargo<CargoDetailExtend> cargo) {
        this.cargo = cargo;
    }

    public int getShowContentType() {
        return showContentType;
    }

    public void setShowContentType(int showContentType) {
        this.showContentType = showContentType;
    }

    public List<QuotationAccountResponse> getMy_account() {
        return my_account;
    }

    public void setMy_account(List<QuotationAccountResponse> my_account) {
        this.my_account = my_account;
    }

    public List<QuotationAccountResponse> getOther_account() {
        return other_account;
    }

    public void setOther_account(List<QuotationAccountResponse> other_account) {
        this.other_account = other_account;
    }

    public String getCurrentUserName() {
        return currentUserName;
    }

    public void setCurrentUserName(String currentUserName) {
        this.currentUserName = currentUserName;
    }

    public int getQuotationVehicleType() {
        return quotationVehicleType;
    }

    public void setQuotationVehicleType(int quotationVehicleType) {
        this.quotationVehicleType = quotationVehicleType;
    }

    public JSONObject getVehicles() {
        return vehicles;
    }

    public void setVehicles(JSONObject vehicles) {
        this.vehicles = vehicles;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }
}
