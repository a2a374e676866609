/*
 * Sends a cargo quotation to one of three endpoints, chosen from the cargo given at construction,
 * and looks up a driver for a chosen vehicle. Each request runs on the io scheduler and is mapped
 * through ResultMapConsumer there. It then switches to the Android main thread before its observer
 * reports to ICargoQuotationView. Every observer is handed to the view through addDisposable
 * before subscribing, so the view owns its lifetime. Results reach the caller only through the
 * view's callbacks; neither method returns anything.
 */
package com.quadetia.moduleQuotation.presenter;

import com.hl.base.config.BaseApplication;
import com.hl.base.network.ApiRequestManager;
import com.hl.base.network.ResultMapConsumer;
import com.hl.base.network.utils.ApiTaskExceptionUtil;
import com.quadetia.moduleQuotation.network.QuotationServiceConfig;
import com.quadetia.moduleQuotation.network.model.DriverResponse;
import com.quadetia.moduleQuotation.network.model.QuoteDriverResponse;
import com.quadetia.moduleQuotation.view.ICargoQuotationView;
import com.quadetia.modulecommon.network.model.CargoInfoResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CargoQuotationBiz implements ICargoQuotationPresenter {
    /**
     * Cargo being quoted: its big-cargo and buy-now flags pick the quotation endpoint, and its
     * cargo id feeds the driver lookup.
     */
    private CargoInfoResponse cargoInfo;
    private ICargoQuotationView iCargoQuotationView;

    public CargoQuotationBiz(CargoInfoResponse cargoInfo, ICargoQuotationView iCargoQuotationView) {
        this.cargoInfo = cargoInfo;
        this.iCargoQuotationView = iCargoQuotationView;
    }

    @Override
    public void commitQuotation(Map<String, String> body) {
        // Every branch below assigns apiTask, so the null start value is never subscribed.
        Observable<String> apiTask = null;
        //大件报价
        if (cargoInfo.getIsBigCargo()) {
            // The big-cargo check comes first, so a big cargo that also allows buy-now still goes
            // to the big-cargo endpoint; buy-now is only tried for cargo that is not big.
            apiTask = ApiRequestManager.getInstance().createService(QuotationServiceConfig.class)
                    .bigCargoQuotation(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(new ResultMapConsumer<String>(""));
        }
        //直接买报价
        else if (cargoInfo.getCargo().getAllowBuyNow()) {
            apiTask = ApiRequestManager.getInstance().createService(QuotationServiceConfig.class)
                    .buynowQuotation(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(new ResultMapConsumer<String>(""));
        }
        //普通货源报价
        else {
            // Cargo that is neither big nor buy-now falls through to the ordinary quotation
            // endpoint.
            apiTask = ApiRequestManager.getInstance().createService(QuotationServiceConfig.class)
                    .offerNewQuotation(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(new ResultMapConsumer<String>(""));
        }

        DisposableObserver<String> observer = new DisposableObserver<String>() {
            @Override
            public void onNext(String result) {
                // The mapped result string is ignored; any emitted value counts as success.
                iCargoQuotationView.notifySuccess();
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                // The view gets a message extracted from the throwable, not the exception itself.
                iCargoQuotationView.notifyFailed(ApiTaskExceptionUtil.extractExceptionMessage(throwable));
            }

            @Override
            public void onComplete() {

            }
        };
        // Registered before subscribe, so the view can dispose the request while it is still in
        // flight.
        iCargoQuotationView.addDisposable(observer);
        // This observeOn moves delivery from the io thread to the main thread, so every view
        // callback runs on the UI thread.
        apiTask.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void requestMatchDriver(String vehicleId) {
        // Building and subscribing run under the presenter's monitor, and onNext takes the same
        // monitor, so handling a result and setting up another lookup never overlap.
        synchronized (this){
            // Asks for page 1 of up to 50 drivers with an empty keyword, carrying the given
            // vehicle id and the current user's organization id; quotationVehicleType is always
            // "1".
            Map<String, String> body = new HashMap<>();
            body.put("cargoId", cargoInfo.getCargo().getCargoId());
            body.put("isBigCargo", String.valueOf(cargoInfo.getIsBigCargo()));
            body.put("quotationVehicleType", "1");
            body.put("organizationId", String.valueOf(BaseApplication.getInstance().getCurrentUser().getOrganizationId()));
            body.put("keyword", "");
            body.put("page", "1");
            body.put("limit", String.valueOf(50));
            body.put("vehicleId", vehicleId);

            Observable<QuoteDriverResponse> apiTask = ApiRequestManager.getInstance().createService(QuotationServiceConfig.class)
                    .getDriverData(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(new ResultMapConsumer<QuoteDriverResponse>(new QuoteDriverResponse()));

            DisposableObserver<QuoteDriverResponse> observer = new DisposableObserver<QuoteDriverResponse>() {
                @Override
                public void onNext(QuoteDriverResponse result) {
                    synchronized (CargoQuotationBiz.this){
                        // Only the first driver is used. A null or empty list makes no view call
                        // at all, while an error reports null below, so the view must not wait for
                        // a callback on an empty result.
                        List<DriverResponse> driverResponses = result.getDrivers();
                        if(driverResponses != null && driverResponses.size() > 0){
                            iCargoQuotationView.matchDriverSuccess(driverResponses.get(0));
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                    // Failure goes through the success callback with null, so matchDriverSuccess
                    // must accept a null driver.
                    iCargoQuotationView.matchDriverSuccess(null);
                }

                @Override
                public void onComplete() {

                }
            };
            iCargoQuotationView.addDisposable(observer);
            apiTask.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }
    }
}
