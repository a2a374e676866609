/*
 * Holds the state for one paged driver lookup when a quotation is added. It keeps the
 * organizationId and keyword that are sent as request parameters, a drivers list and end-page flag
 * that mirror the fields of QuoteDriverResponse, and local values such as the cargo, vehicle type,
 * current page and insert count. It does no work of its own: every member is a plain getter or
 * setter, so callers decide when each field is filled and in what order.
 */
package com.quadetia.moduleQuotation.model;

import com.quadetia.moduleQuotation.network.model.DriverResponse;

import java.util.List;

/**
 * 货主 - 查看报价列表 - 补充报价 - 司机数据
 */

public class QuoteDriverModel {

    /**
     * Public constant for callers; it is 50 here and 200 in the vehicle model, and changing one
     * does not affect the other.
     */
    public static final int PAGE_LIMIT_NUMBER = 50;

    // -----接口请求参数------

    private String organizationId;
    private String keyword;

    // -----接口返回数据------

    private List<DriverResponse> drivers;
    private boolean isEndPage;

    // -----/接口返回数据------

    // -----其他------

    private String cargoId;
    private boolean isBigCargo;                     //是否是大货
    private int quotationVehicleType;
    private int currentPage;                        //当前页码
    /**
     * Set to zero explicitly, although an int field already defaults to zero, so a new instance
     * starts its counter at 0.
     */
    private int insertCount = 0;

    // -----/其他------


    public List<DriverResponse> getDrivers() {
        return drivers;
    }

    public void setDrivers(List<DriverResponse> drivers) {
        this.drivers = drivers;
    }

    public boolean isEndPage() {
        return isEndPage;
    }

    /**
     * Because the getter is isEndPage() and the setter is setEndPage, bean-based tools read and
     * write this flag as the property "endPage".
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
}
