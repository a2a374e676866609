/*
 * One payment order of a waybill: the main pay type, a second-level type, the amount and a related
 * id. MultiplePayMentModel reads these and shows the related id as the card number for oil card
 * and ETC card types.
 */
package com.quadetia.modulebill.network.model;

import java.io.Serializable;

public class PaymentInfo implements Serializable {

    public static final int PAY_TYPE_OIL_CARD = 0;

    public static final int PAY_TYPE_E_CARD = 1;

    public static final int PAY_TYPE_BALANCE = 2;

    public static final int PAY_TYPE_ETC_CARD = 4;

    public static final int PAY_TYPE_CASH = 6;

    /**
     * MultiplePayMentModel has no case for 7 and shows such an order with the cash label.
     */
    public static final int PAY_TYPE_MULTIPLE = 7;


    /**
     * These second-level values are read only when payType is the oil card value 0; for other pay
     * types MultiplePayMentModel ignores secondePayType.
     */
    public static final int OIL_TYPE_CHARGE = 1;

    public static final int OIL_TYPE_FIXED = 2;

    private int payType;
    private int secondePayType;
    private float payAmonut;
    private String relatedId;


    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getSecondePayType() {
        return secondePayType;
    }

    public void setSecondePayType(int secondePayType) {
        this.secondePayType = secondePayType;
    }

    public float getPayAmonut() {
        return payAmonut;
    }

    public void setPayAmonut(float payAmonut) {
        this.payAmonut = payAmonut;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }
}
