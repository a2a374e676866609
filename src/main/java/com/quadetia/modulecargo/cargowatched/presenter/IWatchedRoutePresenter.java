/*
 * Contract for reloading watched routes or appending their next page.
 */
package com.quadetia.modulecargo.cargowatched.presenter;

public interface IWatchedRoutePresenter {

    /*刷新或设置最新的路线货源*/
    void refreshWatchedRoute();

    /*加载更多路线货源*/
    void loadMoreWatchedRoute();
}
