/*
 * Loads the cargo list page by page from the cargo service, writes each response into the shared
 * CargoIndexModel, and then tells the view whether the step succeeded. Refresh asks for page 1 and
 * replaces the list, while load-more asks for the page after the model's current one and appends
 * to it. A single isRequestingData flag makes the two calls exclusive: while either request is in
 * flight, both methods return at once. Responses reach onNext on the Android main thread, so model
 * updates and view callbacks happen there.
 */
package com.quadetia.modulecargo.cargoindex.presenter;

import com.hl.base.network.ApiRequestManager;
import com.hl.base.network.ResultMapConsumer;
import com.hl.base.network.utils.ApiTaskExceptionUtil;
import com.quadetia.modulecargo.cargoindex.model.CargoIndexModel;
import com.quadetia.modulecargo.cargoindex.model.CargoItem;
import com.quadetia.modulecargo.cargoindex.view.ICargoIndexView;
import com.quadetia.modulecargo.network.CargoServiceConfig;
import com.quadetia.modulecargo.network.model.CargoIndexExtend;
import com.quadetia.modulecargo.network.model.CargoIndexRequest;
import com.quadetia.modulecargo.network.model.CargoIndexResponse;
import com.quadetia.modulecommon.network.model.Cargo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class CargoIndexBiz implements ICargoIndexPresenter {

    private ICargoIndexView iCargoIndexView;
    private CargoIndexModel cargoIndexModel;
    private CargoIndexRequest cargoIndexRequest;

    /**
     * Set when a refresh or load-more starts and cleared only in onError or onComplete, so any
     * call made in between is silently dropped.
     */
    private boolean isRequestingData;

    public CargoIndexBiz(ICargoIndexView iCargoIndexView,
                         CargoIndexModel cargoIndexModel,
                         CargoIndexRequest cargoIndexRequest) {this.iCargoIndexView = iCargoIndexView;
        this.cargoIndexModel = cargoIndexModel;
        this.cargoIndexRequest = cargoIndexRequest;
    }

    @Override
    public void refreshCargoList() {
        if (isRequestingData) return;
        isRequestingData = true;

        cargoIndexRequest.setPage(1);
        cargoIndexRequest.setLimit(CargoIndexModel.PAGE_LIMIT_NUMBER);

        // The request runs on an io thread and its result is mapped through ResultMapConsumer on
        // an io thread, before the final switch to the main thread for the observer.
        Observable observable = ApiRequestManager.getInstance()
                .createService(CargoServiceConfig.CargoIndexService.class)
                .getCargoList(cargoIndexRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(new CargoIndexResponse()));

        DisposableObserver<CargoIndexResponse> o = new DisposableObserver<CargoIndexResponse>() {
            @Override
            public void onNext(CargoIndexResponse d) {
                cargoIndexModel.setIsEndPage(d.getEndPage());

                cargoIndexModel.setFromAdrName(d.getFromAdrName());
                cargoIndexModel.setToAdrName(d.getToAdrName());

                List<CargoItem> cargoItemList = cargoIndexModel.getCargoItemList();
                // Clearing before filling makes a refresh a full replacement of the list.
                cargoItemList.clear();

                if (d.getCargoList() != null) {
                    for (Cargo c : d.getCargoList()) {
                        cargoItemList.add(new CargoItem(c));
                    }
                }

                // An empty or missing server list leaves one blank CargoItem, so the list is never
                // empty after a successful refresh; for example, zero cargos gives a list of one
                // item and an insert count of 1.
                if (cargoItemList.size() == 0) {
                    cargoItemList.add(new CargoItem(new Cargo()));
                }

                // The insert count is the whole list size here, e.g. 10 when the server returns a
                // full page of 10.
                cargoIndexModel.setInsertCount(cargoItemList.size());
                cargoIndexModel.setCurrentPage(1);

                iCargoIndexView.onRefreshComplete(true);
            }
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

                iCargoIndexView.onRefreshComplete(false);
                iCargoIndexView.toastMessage(ApiTaskExceptionUtil.extractExceptionMessage(e));

                // Cleared on error so the next refresh or load-more can start; currentPage and the
                // list keep their old values.
                isRequestingData = false;
            }

            @Override
            public void onComplete() {
                isRequestingData = false;
            }
        };

        // Registered with the view before subscribing, so the view holds the observer from the
        // moment the request starts.
        iCargoIndexView.addDispose(o);

        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(o);
    }

    @Override
    public void loadMoreCargoList() {

        if (isRequestingData) return;
        isRequestingData = true;

        // Asks for the page after the last one loaded: with currentPage 2 this requests page 3,
        // and the counter moves to 3 only once a response arrives.
        cargoIndexRequest.setPage(cargoIndexModel.getCurrentPage() + 1);
        cargoIndexRequest.setLimit(CargoIndexModel.PAGE_LIMIT_NUMBER);

        Observable observable = ApiRequestManager.getInstance()
                .createService(CargoServiceConfig.CargoIndexService.class)
                .getCargoList(cargoIndexRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(new CargoIndexResponse()));

        DisposableObserver<CargoIndexResponse> o = new DisposableObserver<CargoIndexResponse>() {
            @Override
            public void onNext(CargoIndexResponse d) {
                // Advanced only on success, so a failed load-more asks for the same page next
                // time.
                cargoIndexModel.addCurrentPage();

                cargoIndexModel.setFromAdrName(d.getFromAdrName());
                cargoIndexModel.setToAdrName(d.getToAdrName());

                List<CargoItem> cargoItemList = cargoIndexModel.getCargoItemList();
                List<Cargo<CargoIndexExtend>> serverCargoList = d.getCargoList();
                // the server may send no list at all, as the refresh path allows
                if (serverCargoList == null) {
                    serverCargoList = Collections.emptyList();
                }

                // Counts only the newly appended items, e.g. 4 when the server sends 4 and 0 when
                // it sends none.
                cargoIndexModel.setInsertCount(serverCargoList.size());
                // The end is reached only when the server flags it and sends no items; with
                // endPage true and 4 items this stays false, so one more load-more is allowed.
                cargoIndexModel.setIsEndPage(d.getEndPage() && serverCargoList.size() == 0);

                for (Cargo c : serverCargoList) {
                    cargoItemList.add(new CargoItem(c));
                }

                iCargoIndexView.onLoadMoreComplete(true);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

                iCargoIndexView.onLoadMoreComplete(false);
                iCargoIndexView.toastMessage(ApiTaskExceptionUtil.extractExceptionMessage(e));

                isRequestingData = false;
            }

            @Override
            public void onComplete() {
                isRequestingData = false;
            }
        };

        iCargoIndexView.addDispose(o);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(o);

    }

}
