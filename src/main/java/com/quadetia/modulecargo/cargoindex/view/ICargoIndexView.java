/*
 * Callbacks a cargo list view provides: refresh and load-more results, message display, and taking
 * observers so they can be disposed.
 */
package com.quadetia.modulecargo.cargoindex.view;

import io.reactivex.observers.DisposableObserver;

/**
 * 货源列表的界面统一接口
 **/
public interface ICargoIndexView {

    void onRefreshComplete(boolean isSuccessOrFail);

    void onLoadMoreComplete(boolean isSuccessOrFail);

    void toastMessage(String msg);

    void addDispose(DisposableObserver disposableObserver);
}
