/*
 * Callbacks for a quotation list: observer registration, refresh and load-more outcomes, and
 * per-row results.
 */
package com.quadetia.moduleQuotation.view;

import io.reactivex.observers.DisposableObserver;

public interface IQuotationListView {
    void addDisposable(DisposableObserver disposableObserver);

    void refreshComplete(boolean success);

    void loadMoreComplete(boolean success);
    /**
     * pos is the list position the result applies to.
     */
    void cancelBidSuccess(boolean success, int pos);
    void changeSuccess(boolean success, String msg, int pos);
}
