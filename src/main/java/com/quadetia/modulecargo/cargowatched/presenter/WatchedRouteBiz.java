/*
 * Loads watched routes page by page into the injected RouteModel and reports each outcome to the
 * view. Both public methods send pageNum and pageSize to the route-list service and map the reply
 * with ResultMapConsumer on an io thread. A DisposableObserver receives it on the Android main
 * thread and turns each RouteResponse into a RouteItem of type 0. Refresh replaces the list and
 * sets currentPage to 1, while load-more appends and advances the page. One isRequestingData flag
 * guards both methods, so a call made while any request is pending returns at once.
 */
package com.quadetia.modulecargo.cargowatched.presenter;

import com.hl.base.network.ApiRequestManager;
import com.hl.base.network.ResultMapConsumer;
import com.hl.base.network.utils.ApiTaskExceptionUtil;
import com.quadetia.modulecargo.cargowatched.model.RouteItem;
import com.quadetia.modulecargo.cargowatched.model.RouteModel;
import com.quadetia.modulecargo.cargowatched.view.IWatchedRouteView;
import com.quadetia.modulecargo.network.CargoServiceConfig;
import com.quadetia.modulecargo.network.model.RouteResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WatchedRouteBiz implements IWatchedRoutePresenter{

    private RouteModel routeModel;
    private IWatchedRouteView iWatchedRouteView;
    /**
     * Set to true as a request starts and cleared only by onError or onComplete.
     */
    private boolean isRequestingData;

    public WatchedRouteBiz(IWatchedRouteView iWatchedRouteView, RouteModel routeModel){
        this.iWatchedRouteView = iWatchedRouteView;
        this.routeModel = routeModel;
    }

    public void refreshWatchedRoute() {
        // Ignores the call while any route request, refresh or load-more, is still running.
        if (isRequestingData){
            return;
        }
        isRequestingData = true;

        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("pageNum", 1 + "");
        // Always page 1, with the size taken from RouteModel.PAGE_LIMIT_NUMBER, which is 10.
        requestMap.put("pageSize", RouteModel.PAGE_LIMIT_NUMBER + "");

        // The request is subscribed on io and the ResultMapConsumer mapping runs on io. The
        // observeOn in the subscription below moves the observer callbacks to the main thread,
        // where the model and view are touched.
        Observable<List<RouteResponse>> routeObservable = ApiRequestManager.getInstance()
                .createService(CargoServiceConfig.RouteListService.class)
                .getRouteList(requestMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<List<RouteResponse>>(new ArrayList<>()));

        DisposableObserver<List<RouteResponse>> stringDisposableObserver = new DisposableObserver<List<RouteResponse>>() {
            @Override
            public void onNext(List<RouteResponse> routeResponse) {
                // Reset on every successful refresh, even if this first page is empty.
                routeModel.setEndPage(false);
                List<RouteItem> tempList = routeModel.getItemList();
                // Empties the model's existing list object in place, keeping the same reference
                // the model holds.
                tempList.clear();

                for (RouteResponse rr : routeResponse){
                    RouteItem item = new RouteItem();
                    item.setItemType(0);
                    item.setAtteFromName(rr.getAtteFromName());
                    item.setAtteToName(rr.getAtteToName());
                    item.setCargoCount(rr.getCargoCount());
                    item.setAtteId(rr.getAtteId());
                    tempList.add(item);
                }

                // Reached only on success, so a failed refresh leaves the earlier page number and
                // rows as they were.
                routeModel.setCurrentPage(1);
                // For example, a refresh that returns 6 routes sets insertCount to 6 and leaves 6
                // rows in the list.
                routeModel.setInsertCount(routeResponse.size());

                iWatchedRouteView.onRouteRefreshComplete(true);
            }

            // Tells the view the refresh failed, shows the extracted exception message, and
            // releases the guard flag.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                iWatchedRouteView.onRouteRefreshComplete(false);
                iWatchedRouteView.toastMessage(ApiTaskExceptionUtil.extractExceptionMessage(e));
                isRequestingData = false;
            }

            // Releasing the flag here, after onNext, allows the next request only once this stream
            // has ended.
            @Override
            public void onComplete() {
                isRequestingData = false;
            }
        };
        // The observer reaches the view before subscription, so the view holds it for the whole
        // request.
        iWatchedRouteView.addDispose(stringDisposableObserver);
        routeObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stringDisposableObserver);
    }

    public void loadMoreWatchedRoute() {
        if (isRequestingData){
            return;
        }
        isRequestingData = true;

        Map<String,String> requestMap = new HashMap<>();
        // Asks for the page after currentPage; after a refresh, currentPage is 1 and this sends
        // pageNum 2.
        requestMap.put("pageNum", (routeModel.getCurrentPage() + 1) + "");
        requestMap.put("pageSize", RouteModel.PAGE_LIMIT_NUMBER + "");

        Observable<List<RouteResponse>> routeObservable = ApiRequestManager.getInstance()
                .createService(CargoServiceConfig.RouteListService.class)
                .getRouteList(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<List<RouteResponse>>(new ArrayList<>()));

        DisposableObserver<List<RouteResponse>> stringDisposableObserver = new DisposableObserver<List<RouteResponse>>() {
            @Override
            public void onNext(List<RouteResponse> routeResponse) {
                // Advances even when the page is empty. For example, if page 3 comes back with no
                // rows, currentPage becomes 3 and the next call requests page 4.
                routeModel.addCurrentPage();
                List<RouteItem> tempList = routeModel.getItemList();
                // Counts only the rows in this page, not the total. For example, 20 loaded plus 10
                // new gives insertCount 10 and a list of 30.
                routeModel.setInsertCount(routeResponse.size());
                // Only a page with zero rows sets the end mark; a partial page, such as 3 of 10,
                // leaves it false.
                routeModel.setEndPage(routeResponse.size() == 0);
                for(RouteResponse rr : routeResponse){
                    RouteItem item = new RouteItem();
                    item.setItemType(0);
                    item.setAtteFromName(rr.getAtteFromName());
                    item.setAtteToName(rr.getAtteToName());
                    item.setCargoCount(rr.getCargoCount());
                    item.setAtteId(rr.getAtteId());
                    tempList.add(item);
                }

                // Reported after the new rows are appended and the counters are set.
                iWatchedRouteView.onRouteLoadMoteComplete(true);
            }

            // Reports the failed load-more, shows the extracted message, and frees the flag.
            // currentPage stays unchanged, so the next call requests the same page again.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                iWatchedRouteView.onRouteLoadMoteComplete(false);
                iWatchedRouteView.toastMessage(ApiTaskExceptionUtil.extractExceptionMessage(e));
                isRequestingData = false;
            }

            @Override
            public void onComplete() {
                isRequestingData = false;
            }
        };
        iWatchedRouteView.addDispose(stringDisposableObserver);
        routeObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stringDisposableObserver);
    }
}
