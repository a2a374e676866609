package com.quadetia.modulebill.network.model;

import java.io.Serializable;

/**
 * 一条预付款明细；typeId 与 MultiplePayMentModel 的 TYPE_ID_* 相同，remark 为卡号。
 */
public class PaymentResponse implements Serializable {

    private int typeId;
    private float prepayment;
    private String remark;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public float getPrepayment() {
        return prepayment;
    }

    public void setPrepayment(float prepayment) {
        this.prepayment = prepayment;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
