/*
 * One entry of a waybill's state timeline as listed in BillStateResponse: a display time string,
 * an action text, the numeric state and a free-form extend object.
 */
package com.quadetia.modulebill.network.model;

import com.alibaba.fastjson.JSONObject;

/**
 * 运单状态记录实体类
 */

public class BillStateItem {

    private String happenTimeText;//发生时间
    private String waybillActionText;//运单事件详情
    private int waybillState;//运单状态
    /**
     * Kept as a fastjson JSONObject rather than a typed class, so this class does not fix its
     * keys. Readers look values up by key name, and a missing key returns null because JSONObject
     * is a Map.
     */
    private JSONObject extend;//状态详情


    public String getHappenTimeText() {
        return happenTimeText;
    }

    public void setHappenTimeText(String happenTimeText) {
        this.happenTimeText = happenTimeText;
    }

    public String getWaybillActionText() {
        return waybillActionText;
    }

    public void setWaybillActionText(String waybillActionText) {
        this.waybillActionText = waybillActionText;
    }

    public int getWaybillState() {
        return waybillState;
    }

    public void setWaybillState(int waybillState) {
        this.waybillState = waybillState;
    }

    public JSONObject getExtend() {
        return extend;
    }

    public void setExtend(JSONObject extend) {
        this.extend = extend;
    }
}
