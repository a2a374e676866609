package com.quadetia.moduleQuotation.network.model;

/**
 * 获取我的报价列表的请求参数
 */
public class QuotationListRequest {

    private int pageIndex;
    private int pageLimit;
    private int state;
    private String vehicleNoOrDriverName;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageLimit() {
        return pageLimit;
    }

    public void setPageLimit(int pageLimit) {
        this.pageLimit = pageLimit;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getVehicleNoOrDriverName() {
        return vehicleNoOrDriverName;
    }

    public void setVehicleNoOrDriverName(String vehicleNoOrDriverName) {
        this.vehicleNoOrDriverName = vehicleNoOrDriverName;
    }
}
