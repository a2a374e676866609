/*
 * Extends one waybill list page with two client-side values: the total count of rows inserted by
 * the previous refresh, and the id of the list this entry belongs in; this class only stores both.
 */
package com.quadetia.modulebill.model;

import com.quadetia.modulebill.network.model.BillListResponse;

public class WayBillModel extends BillListResponse{
    private int insertCount;//累计上一次刷新的总插入数据
    private int wayBillState;//获取本条数据，应在的列表的id




    public int getInsertCount() {
        return insertCount;
    }

    public void setInsertCount(int insertCount) {
        this.insertCount = insertCount;
    }

    public int getWayBillState() {
        return wayBillState;
    }

    public void setWayBillState(int wayBillState) {
        this.wayBillState = wayBillState;
    }
}
