/*
 * Same shape as the driver model, but for a vehicle lookup: request parameters, a vehicles list
 * with an end-page flag, and local values, plus an extra initList of the same element type. Fields
 * are only stored and returned, so nothing keeps vehicles and initList in step, and callers that
 * need both must set each one.
 */
package com.quadetia.moduleQuotation.model;

import com.quadetia.moduleQuotation.network.model.VehicleResponse;

import java.util.List;

/**
 * 货主 - 查看报价列表 - 补充报价 - 车辆数据
 */

public class QuoteVehicleModel {

    /**
     * Public constant for callers; it is 200 here against 50 in the driver model, so each model
     * keeps its own value.
     */
    public static final int PAGE_LIMIT_NUMBER = 200;

    // -----接口请求参数------

    private String organizationId;
    private String keyword;

    // -----接口返回数据------

    private List<VehicleResponse> vehicles;
    private boolean isEndPage;

    // -----/接口返回数据------

    // -----其他------

    private String cargoId;
    private boolean isBigCargo;                     //是否是大货
    private int quotationVehicleType;
    private int currentPage;                        //当前页码
    /**
     * Starts at zero, like the driver model's counter.
     */
    private int insertCount = 0;

    /**
     * A separate reference from vehicles, so setting one list leaves the other unchanged; both
     * start as null.
     */
    private List<VehicleResponse> initList;
    // -----/其他------


    public List<VehicleResponse> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<VehicleResponse> vehicles) {
        this.vehicles = vehicles;
    }

    public boolean isEndPage() {
        return isEndPage;
    }

    /**
     * Paired with isEndPage(), so bean-based tools see this flag as the property "endPage".
     */
    public void setEndPage(boolean endPage) {
        isEndPage = endPage;
    }

    public int getInsertCount() {
        return insertCount;
    }

    public void setInsertCount(int insertCount) {
        this.insertCount = insertCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getCargoId() {
        return cargoId;
    }

    public void setCargoId(String cargoId) {
        this.cargoId = cargoId;
    }

    public boolean isBigCargo() {
        return isBigCargo;
    }

    public void setBigCargo(boolean bigCargo) {
        isBigCargo = bigCargo;
    }

    public int getQuotationVehicleType() {
        return quotationVehicleType;
    }

    public void setQuotationVehicleType(int quotationVehicleType) {
        this.quotationVehicleType = quotationVehicleType;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public List<VehicleResponse> getInitList() {
        return initList;
    }

    public void setInitList(List<VehicleResponse> initList) {
        this.initList = initList;
    }
}
