/*
 * Body of the getQuotationList call: one page of cargo entries, each a QuotationCargo carrying a
 * QuotationCargoExtend, with a count, page numbers, a state code and the current date both as a
 * long and as a string. The fields are independent, so nothing checks that the size of cargoList
 * matches count or that page stays within pageAmount.
 */
package com.quadetia.moduleQuotation.network.model;

import java.util.List;

/**
 * 货主 - 报价列表返回数据
 */

public class QuotationListResponse {

    private List<QuotationCargo<QuotationCargoExtend>> cargoList;
    private int count;
    private long currentDate;
    private String currentDateStr;
    private boolean isLastPage;
    private int page;
    private int pageAmount;
    private int state;

    public List<QuotationCargo<QuotationCargoExtend>> getCargoList() {
        return cargoList;
    }

    public void setCargoList(List<QuotationCargo<QuotationCargoExtend>> cargoList) {
        this.cargoList = cargoList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(long currentDate) {
        this.currentDate = currentDate;
    }

    public String getCurrentDateStr() {
        return currentDateStr;
    }

    public void setCurrentDateStr(String currentDateStr) {
        this.currentDateStr = currentDateStr;
    }

    /**
     * The getter isIsLastPage and the setter setIsLastPage both map to the bean property
     * "isLastPage", which matches the field name.
     */
    public boolean isIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageAmount() {
        return pageAmount;
    }

    public void setPageAmount(int pageAmount) {
        this.pageAmount = pageAmount;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
