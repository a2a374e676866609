/*
 * Callbacks through which a caller registers subscriptions, shows messages and reports whether a
 * refresh or load-more of the customer list succeeded.
 */
package com.quadetia.modulecargo.cargowatched.view;

import io.reactivex.observers.DisposableObserver;

public interface IWatchedCustomerView {

    void addDispose(DisposableObserver disposableObserver);

    void toastMessage(String msg);

    void onCustomerRefreshComplete(boolean isSuccess);

    void onCustomerLoadMoteComplete(boolean isSuccess);
}
