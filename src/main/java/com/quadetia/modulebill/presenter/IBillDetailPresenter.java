/*
 * Declares the detail-screen operations that BillDetailBiz implements: three label lookups for
 * payment and adjustment codes, and network actions keyed by waybill id. Five of the actions carry
 * a MobMapItem annotation that names a tap event, with key "type" and value "bill_detail".
 */
package com.quadetia.modulebill.presenter;

import com.hl.base.third.umeng.annotations.MobMapItem;
import com.quadetia.modulebill.network.model.PaymentAdjustResponse;
import com.quadetia.modulebill.network.model.PaymentResponse;

/**
 * @class: IBillDetailPresenter
 * @description: 运单操作
 */

public interface IBillDetailPresenter {

    String getPrePaymentType(PaymentResponse payment);

    String getPrePaymentCardNumber(PaymentResponse payment);

    String getPriceAdjustState(PaymentAdjustResponse adjust);

    void refreshDetailData(int waybillId);

    @MobMapItem(event = "bill_reject_price_change_tap", key = "type", value = "bill_detail")
    void rejectCompensation(int waybillId);

    @MobMapItem(event = "bill_agree_price_change_tap", key = "type", value = "bill_detail")
    void agreeBillCompensation(int waybillId);

    @MobMapItem(event = "bill_cancel_deal_tap", key = "type", value = "bill_detail")
    void cancelDeal(int waybillId);

    @MobMapItem(event = "bill_departure_tap", key = "type", value = "bill_detail")
    void departure(int waybillId, int shippingState);

    @MobMapItem(event = "bill_apply_receive_tap", key = "type", value = "bill_detail")
    void applyReceive(int waybillId, int shippingStatus);

    /**
     * Unlike the actions above, rejectBill and confirmBill carry no MobMapItem annotation.
     */
    void rejectBill(int waybillId);

    void confirmBill(int waybillId);
}
