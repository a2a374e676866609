/*
 * Turns one payment record from the server into a display row. A prepayment entry
 * (PaymentResponse) or a payment order (PaymentInfo) is read once in a constructor. The
 * constructor copies the type code and amount, picks a Chinese label from the type code, and
 * builds a card-number line for oil cards and ETC cards. After that the object is a plain mutable
 * holder. The setters do not recompute anything, so changing the type alone leaves typeName and
 * additionNumber as they were.
 */
package com.quadetia.modulebill.model;

import com.quadetia.modulebill.network.model.PaymentInfo;
import com.quadetia.modulebill.network.model.PaymentResponse;

public class MultiplePayMentModel {

    /**
     * These type codes are shared by both constructors and have the same values as PaymentInfo's
     * PAY_TYPE constants. Any other code, such as 3, 5 or PaymentInfo.PAY_TYPE_MULTIPLE (7), falls
     * to the default cash label.
     */
    public static final int TYPE_ID_OIL_CARD = 0;

    public static final int TYPE_ID_E_CARD = 1;

    public static final int TYPE_ID_BALANCE = 2;

    public static final int TYPE_ID_ETC_CARD = 4;

    public static final int TYPE_ID_CASH = 6;



    private int type;

    private float payment;

    private String typeName;

    /**
     * Stays null for every type except oil card and ETC card, so readers must expect null.
     */
    private String additionNumber;



    public MultiplePayMentModel(PaymentResponse response){
        this.type = response.getTypeId();
        this.payment = response.getPrepayment();
        switch (type){
            case TYPE_ID_BALANCE:
                typeName = "预付至余额";
                break;
            case TYPE_ID_CASH:
                typeName = "预付至现金";
                break;
            case TYPE_ID_ETC_CARD:
                typeName = "预付至ETC卡";
                // The remark is taken as the card number; if it is null, string concatenation
                // produces the text "null" after the prefix.
                additionNumber = "ETC卡号: " + response.getRemark();
                break;
            case TYPE_ID_E_CARD:
                typeName = "预付至E卡";
                break;
            case TYPE_ID_OIL_CARD:
                typeName = "预付至油卡";
                additionNumber = "油卡卡号: " + response.getRemark();
                break;
            // An unknown code keeps its stored type but shows the cash label, so getType and
            // getTypeName can disagree, for example type 7 with the cash label.
            default:
                typeName = "预付至现金";

        }
    }



    public MultiplePayMentModel(PaymentInfo info){
        this.type = info.getPayType();
        this.payment = info.getPayAmonut();
        switch (type){
            case TYPE_ID_BALANCE:
                typeName = "支付至余额";
                break;
            case TYPE_ID_CASH:
                typeName = "支付至现金";
                break;
            case TYPE_ID_ETC_CARD:
                typeName = "支付至ETC";
                additionNumber = "ETC卡号: " + info.getRelatedId();
                break;
            case TYPE_ID_E_CARD:
                typeName = "支付至E卡";
                break;
            case TYPE_ID_OIL_CARD:
                // Oil card payments get a finer label from the second-level type: 1
                // (OIL_TYPE_CHARGE) gives the top-up label, 2 (OIL_TYPE_FIXED) gives the
                // fixed-station label, and anything else gives the plain oil label. The
                // card-number line is added in all three cases.
                switch (info.getSecondePayType()){
                    case PaymentInfo.OIL_TYPE_CHARGE:
                        typeName = "支付至代充油卡";
                        break;
                    case PaymentInfo.OIL_TYPE_FIXED:
                        typeName = "支付至定点油卡";
                        break;
                    default:
                        typeName = "支付至油卡";
                }
                additionNumber = "油卡卡号: " + info.getRelatedId();
                break;
            default:
                typeName = "支付至现金";

        }
    }



    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getPayment() {
        return payment;
    }

    public void setPayment(float payment) {
        this.payment = payment;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getAdditionNumber() {
        return additionNumber;
    }

    public void setAdditionNumber(String additionNumber) {
        this.additionNumber = additionNumber;
    }
}
