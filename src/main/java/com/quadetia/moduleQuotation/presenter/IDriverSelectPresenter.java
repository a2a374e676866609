/*
 * Paging contract for a driver list: refresh reloads the first page, loadMore appends the next.
 */
package com.quadetia.moduleQuotation.presenter;

public interface IDriverSelectPresenter {
    void refreshDriver();

    void loadMoreDriver();
}
