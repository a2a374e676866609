package com.quadetia.modulebill.view;

import io.reactivex.observers.DisposableObserver;

/**
 * 运单列表视图：WayBillBiz 把请求交给视图管理，并报告刷新、加载更多、起运和申请签收的结果。
 */
public interface IWayBillView {

    void addDisposable(DisposableObserver disposableObserver);

    void refreshComplete(boolean refreshResult);

    void loadMoreComplete(boolean refreshResult);

    void departureComplete(boolean isSuccess, int index, String message);

    void applyGoodsReceiptComplete(boolean isSuccess, int index, String message);
}
