/*
 * Body of getWaybillState: the list of state entries, the receipt image block and the waybill
 * number as a string.
 */
package com.quadetia.modulebill.network.model;

import java.util.List;

public class BillStateResponse {

    private List<BillStateItem> waybillStateList;
    /**
     * Despite its name, this holds a single BillStateBackImage object with a URL list inside, not
     * a map.
     */
    private BillStateBackImage backImgMap;
    private String waybillNum;

    public List<BillStateItem> getWaybillStateList() {
        return waybillStateList;
    }

    public void setWaybillStateList(List<BillStateItem> waybillStateList) {
        this.waybillStateList = waybillStateList;
    }

    public BillStateBackImage getBackImgMap() {
        return backImgMap;
    }

    public void setBackImgMap(BillStateBackImage backImgMap) {
        this.backImgMap = backImgMap;
    }

    public String getWaybillNum() {
        return waybillNum;
    }

    public void setWaybillNum(String waybillNum) {
        this.waybillNum = waybillNum;
    }
}
