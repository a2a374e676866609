/*
 * Callbacks through which a caller registers subscriptions, shows messages and reports whether a
 * refresh or load-more of the route list succeeded.
 */
package com.quadetia.modulecargo.cargowatched.view;

import io.reactivex.observers.DisposableObserver;

public interface IWatchedRouteView {

    void addDispose(DisposableObserver disposableObserver);

    void toastMessage(String msg);

    void onRouteRefreshComplete(boolean isSuccess);

    void onRouteLoadMoteComplete(boolean isSuccess);
}
