package com.quadetia.modulebill.view;

import com.quadetia.modulebill.network.model.WayBillDetailResponse;

import io.reactivex.observers.DisposableObserver;

/**
 * 运单详情视图：BillDetailBiz 报告详情的加载、运单状态的改变和交易的取消。
 */
public interface IBillDetailView {

    void addDisposable(DisposableObserver observer);

    void onRefreshComplete(boolean state, WayBillDetailResponse response);

    /**
     * @param message 成功提示，为空时不提示
     */
    void onBillStateChange(String message);

    void onCancelDeal();

    void showToast(String message);
}
