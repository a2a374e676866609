/*
 * Callbacks for a driver list: observer registration, refresh outcome with message, load-more
 * outcome.
 */
package com.quadetia.moduleQuotation.view;

import io.reactivex.observers.DisposableObserver;

public interface IDriverSelectView {
    void addDisposable(DisposableObserver disposable);

    void onRefreshComplete(boolean success, String msg);

    void onLoadMoreComplete(boolean success);

}
