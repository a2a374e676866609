/*
 * Contract for reloading watched customers or appending their next page.
 */
package com.quadetia.modulecargo.cargowatched.presenter;

public interface IWatchedCustomerPresenter {

    /*刷新或设置最新的客户数据*/
    void refreshWatchedCustomer();

    /*加载更多客户数据*/
    void loadMoreWatchedCustomer();
}
