/*
 * One page of the driver's waybill list as decoded from getBillList: the rows, whether this page
 * is the last one, and the state string the page belongs to.
 */
package com.quadetia.modulebill.network.model;

import java.util.List;

public class BillListResponse {


    /**
     * Null when not filled in; nothing here replaces it with an empty list, so callers check
     * before iterating.
     */
    private List<BillResponse> shippingList;
    private boolean isEndPage;//是否是最后一页
    private String state;//运单所属状态


    public List<BillResponse> getShippingList() {
        return shippingList;
    }

    public void setShippingList(List<BillResponse> shippingList) {
        this.shippingList = shippingList;
    }

    public boolean isIsEndPage() {
        return isEndPage;
    }

    public void setIsEndPage(boolean isEndPage) {
        this.isEndPage = isEndPage;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
