/*
 * Wraps the waybill's total prepayment as a float; it defaults to 0 when never set, which cannot
 * be told apart from a real zero prepayment.
 */
package com.quadetia.modulebill.network.model;

import java.io.Serializable;

public class WaybillPrepayment implements Serializable {

    private float prepayment;//预付款

    public float getPrepayment() {
        return prepayment;
    }

    public void setPrepayment(float prepayment) {
        this.prepayment = prepayment;
    }
}
