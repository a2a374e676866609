/*
 * Body of the getDriverData call: a list of drivers and an end-page flag.
 */
package com.quadetia.moduleQuotation.network.model;

import java.util.List;

/**
 * 货主 - 查看报价列表 - 补充报价 - 司机数据
 */

public class QuoteDriverResponse {

    private List<DriverResponse> drivers;
    private boolean isEndPage;

    public List<DriverResponse> getDrivers() {
        return drivers;
    }

    public void setDrivers(List<DriverResponse> drivers) {
        this.drivers = drivers;
    }

    /**
     * The getter isIsEndPage and the setter setEndPage name different bean properties, "isEndPage"
     * and "endPage".
     */
    public boolean isIsEndPage() {
        return isEndPage;
    }

    public void setEndPage(boolean endPage) {
        isEndPage = endPage;
    }
}
