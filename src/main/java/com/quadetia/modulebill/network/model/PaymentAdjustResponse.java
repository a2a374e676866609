package com.quadetia.modulebill.network.model;

import java.io.Serializable;

/**
 * 货主申请的运费调整；status 为 -1 时等待车主处理，1 为已同意，其余为已驳回。
 */
public class PaymentAdjustResponse implements Serializable {

    private int status;
    private String adjustmentAmount;//调整金额

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAdjustmentAmount() {
        return adjustmentAmount;
    }

    public void setAdjustmentAmount(String adjustmentAmount) {
        this.adjustmentAmount = adjustmentAmount;
    }
}
