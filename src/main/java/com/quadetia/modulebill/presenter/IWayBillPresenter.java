/*
 * Declares waybill-list actions: refresh, load more, and status-dependent departure and
 * goods-receipt requests.
 */
package com.quadetia.modulebill.presenter;

public interface IWayBillPresenter {
    void refreshWayBillList();

    void loadMoreWayBillList();

    void departure(int waybillId, int shippingStatus);

    void applyGoodsReceipt(int waybillId, int shippingStatus);
}
