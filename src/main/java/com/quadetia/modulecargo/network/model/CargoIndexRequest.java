package com.quadetia.modulecargo.network.model;

import java.io.Serializable;

/**
 * 货源列表的检索条件，也是列表请求的 body；为 null 的条件不参与检索。
 */
public class CargoIndexRequest implements Serializable {

    private int page;
    private int limit;
    // 发货地
    private String fromCode;
    private String fromAdrName;
    // 收货地
    private String toCode;
    private String toAdrName;
    // 货主名称
    private String cargoOwnerName;
    // 装货时间：1 上午，2 下午
    private String loadTimePart;
    // 装货日期 yyyy-MM-dd
    private String loadTimeDate;
    private String vehicleLengthId;
    private String vehicleTypeId;
    // 关注的货主或路线
    private String attentionId;
    // 发布的空车
    private String vehicleId;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getFromCode() {
        return fromCode;
    }

    public void setFromCode(String fromCode) {
        this.fromCode = fromCode;
    }

    public String getFromAdrName() {
        return fromAdrName;
    }

    public void setFromAdrName(String fromAdrName) {
        this.fromAdrName = fromAdrName;
    }

    public String getToCode() {
        return toCode;
    }

    public void setToCode(String toCode) {
        this.toCode = toCode;
    }

    public String getToAdrName() {
        return toAdrName;
    }

    public void setToAdrName(String toAdrName) {
        this.toAdrName = toAdrName;
    }

    public String getCargoOwnerName() {
        return cargoOwnerName;
    }

    public void setCargoOwnerName(String cargoOwnerName) {
        this.cargoOwnerName = cargoOwnerName;
    }

    public String getLoadTimePart() {
        return loadTimePart;
    }

    public void setLoadTimePart(String loadTimePart) {
        this.loadTimePart = loadTimePart;
    }

    public String getLoadTimeDate() {
        return loadTimeDate;
    }

    public void setLoadTimeDate(String loadTimeDate) {
        this.loadTimeDate = loadTimeDate;
    }

    public String getVehicleLengthId() {
        return vehicleLengthId;
    }

    public void setVehicleLengthId(String vehicleLengthId) {
        this.vehicleLengthId = vehicleLengthId;
    }

    public String getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getAttentionId() {
        return attentionId;
    }

    public void setAttentionId(String attentionId) {
        this.attentionId = attentionId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
