/*
 * Runs the actions of a waybill detail screen and turns payment and adjustment codes into display
 * labels. It sends refresh, compensation, cancel, reject, confirm, departure and receipt requests
 * to the bill service with RxJava and reports each outcome to the view. Every network call is
 * built on the IO scheduler, and its observer is handed to the view's addDisposable before
 * subscribing; results arrive on the Android main thread. Departure and receipt either use the
 * app's current location or first geocode the cargo's origin or destination. The geocode callback
 * then reads the waybillId field and the stored detail's start-shipment flag to choose which
 * request to send.
 */
package com.quadetia.modulebill.presenter;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.hl.base.config.BaseApplication;
import com.hl.base.network.ApiRequestManager;
import com.hl.base.network.ResultMapConsumer;
import com.hl.base.network.utils.ApiTaskExceptionUtil;
import com.quadetia.modulebill.network.BillServiceConfig;
import com.quadetia.modulebill.network.model.PaymentAdjustResponse;
import com.quadetia.modulebill.network.model.PaymentResponse;
import com.quadetia.modulebill.network.model.WayBillDetailResponse;
import com.quadetia.modulebill.view.IBillDetailView;
import com.quadetia.modulecommon.widget.citypicker.bean.SelectLocation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @class: BillDetailBiz
 * @description: 运单详情业务层
 */

public class BillDetailBiz implements IBillDetailPresenter, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Receives every result, toast message and disposable this class produces.
     */
    private IBillDetailView iBillDetailView;
    private Context context;
    /**
     * Latest detail, replaced by each successful refresh. departure and applyReceive read its
     * cargo addresses and onGeocodeSearched reads its start-shipment flag, so it and its cargo and
     * waybill parts must be non-null before those run.
     */
    private WayBillDetailResponse detailResponse;
    /**
     * Stored by departure and applyReceive so the asynchronous geocode callback can send it. A
     * second call made before the callback fires overwrites it, and the callback then uses the
     * newer id.
     */
    private int waybillId;

    public BillDetailBiz(Context context, WayBillDetailResponse detailResponse, IBillDetailView view) {
        this.context = context;
        this.iBillDetailView = view;
        this.detailResponse = detailResponse;
    }

    /**
     * Types 0, 1, 2 and 4 have their own labels. Type 3 and any unknown id fall through to the
     * cash label; for example, typeId 3 returns "预付至现金".
     */
    @Override
    public String getPrePaymentType(PaymentResponse payment) {
        switch (payment.getTypeId()) {
            case 0:
                return "预付至油卡";
            case 1:
                return "预付至E卡";
            case 2:
                return "预付至余额";
            case 4:
                return "预付至ETC卡";
            default:
                return "预付至现金";
        }
    }

    /**
     * Only the oil-card type 0 and the ETC type 4 get a card-number prefix. Every other type
     * returns an empty string, not null.
     */
    @Override
    public String getPrePaymentCardNumber(PaymentResponse payment) {
        switch (payment.getTypeId()) {
            case 0:
                return "油卡卡号: ";
            case 4:
                return "ETC卡号: ";
            default:
                return "";
        }
    }

    /**
     * Status 1 is agreed and -1 is the shipper's request. 0 and every other value get the refused
     * label.
     */
    @Override
    public String getPriceAdjustState(PaymentAdjustResponse adjust) {
        switch (adjust.getStatus()) {
            case 1:
                return "车主同意调整货款";
            case -1:
                return "货主申请调整货款";
            default:
                return "车主不同意调整货款";
        }
    }

    @Override
    public void refreshDetailData(int waybillId) {
        // observeOn(io) keeps the ResultMapConsumer mapping off the main thread. The switch to the
        // main thread is added only where the observable is subscribed.
        final Observable<WayBillDetailResponse> observable = ApiRequestManager.getInstance().
                createService(BillServiceConfig.class).
                getDriverShippingDetail(waybillId).
                subscribeOn(Schedulers.io()).
                observeOn(Schedulers.io()).
                map(new ResultMapConsumer<>(new WayBillDetailResponse()));

        final DisposableObserver<WayBillDetailResponse> disposableObserver = new DisposableObserver<WayBillDetailResponse>() {
            @Override
            public void onNext(WayBillDetailResponse detailResponse) {
                // Keeps the fresh detail so later departure and receipt calls read current
                // addresses and the current start-shipment flag.
                BillDetailBiz.this.detailResponse = detailResponse;
                iBillDetailView.onRefreshComplete(true, detailResponse);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // On failure the view gets false and null, and the previously stored detail stays
                // in place.
                iBillDetailView.onRefreshComplete(false, null);
            }

            @Override
            public void onComplete() {

            }
        };
        // Registered before subscribing, so the view holds the disposable before any event can
        // arrive and can dispose the request later.
        iBillDetailView.addDisposable(disposableObserver);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(disposableObserver);
    }

    /**
     * A rejected compensation reports a state change with a null message. Errors show the message
     * extracted from the exception as a toast.
     */
    @Override
    public void rejectCompensation(int waybillId) {
        final Observable<String> observable = ApiRequestManager.getInstance().createService(BillServiceConfig.class)
                .rejectCompensation(waybillId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(""));

        final DisposableObserver<String> disposableObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                iBillDetailView.onBillStateChange(null);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                iBillDetailView.showToast(ApiTaskExceptionUtil.extractExceptionMessage(e));
            }

            @Override
            public void onComplete() {

            }
        };
        iBillDetailView.addDisposable(disposableObserver);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(disposableObserver);
    }

    /**
     * Same flow as rejectCompensation against the agree endpoint; success also passes a null
     * message.
     */
    @Override
    public void agreeBillCompensation(int waybillId) {
        final Observable<String> observable = ApiRequestManager.getInstance().createService(BillServiceConfig.class)
                .agreeCompensation(waybillId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(""));

        final DisposableObserver<String> disposableObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                iBillDetailView.onBillStateChange(null);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                iBillDetailView.showToast(ApiTaskExceptionUtil.extractExceptionMessage(e));
            }

            @Override
            public void onComplete() {

            }
        };

        iBillDetailView.addDisposable(disposableObserver);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(disposableObserver);

    }

    /**
     * Unlike the other actions, success calls onCancelDeal instead of onBillStateChange.
     */
    @Override
    public void cancelDeal(int waybillId) {
        final Observable<String> observable = ApiRequestManager.getInstance().createService(BillServiceConfig.class)
                .cancelDeal(waybillId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(""));

        final DisposableObserver<String> disposableObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                iBillDetailView.onCancelDeal();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                iBillDetailView.showToast(ApiTaskExceptionUtil.extractExceptionMessage(e));
            }

            @Override
            public void onComplete() {

            }
        };
        iBillDetailView.addDisposable(disposableObserver);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(disposableObserver);

    }

    /**
     * 申请起运
     *
     * @param waybillId     运单id
     * @param shippingState 运单状态
     */
    @Override
    public void departure(int waybillId, int shippingState) {
        // Set before the switch so that onGeocodeSearched, which runs later, can put this id into
        // the request.
        this.waybillId = waybillId;
        // Only states 20 and 10 act. Any other state sends nothing and tells the view nothing.
        switch (shippingState) {
            case 20:
                //根据货源地地址进行地理编码，结果在 onGeocodeSearched 中处理
                GeocodeSearch geocodeSearch = new GeocodeSearch(context);
                geocodeSearch.setOnGeocodeSearchListener(this);
                // Builds the geocode query from the cargo's origin, so detailResponse and its
                // cargo must already be set.
                final SelectLocation selectLocation = new SelectLocation(detailResponse.getCargo().getFrom());
                GeocodeQuery geocodeQuery = new GeocodeQuery(selectLocation.getFullName(), selectLocation.getCode());
                // Asynchronous. The departure request is sent from onGeocodeSearched, not here.
                geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
                break;
            case 10:
                //直接使用高德SDK的当前定位
                final Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("waybillId", String.valueOf(waybillId));
                // The location may be null. The request then carries only waybillId.
                AMapLocation location = BaseApplication.getInstance().getCurrentLocation();
                if (location != null) {
                    // Province, city and district are joined with no separator.
                    paramsMap.put("applyAddress", location.getProvince() + location.getCity() + location.getDistrict());
                    paramsMap.put("longitude", String.valueOf(location.getLongitude()));
                    paramsMap.put("latitude", String.valueOf(location.getLatitude()));
                }
                // This path skips the start-shipment flag and always requests departure.
                startDeparture(paramsMap);
                break;
        }
    }

    /**
     * Mirrors departure, but state 20 geocodes the destination and state 10 sends the
     * goods-receipt request.
     */
    @Override
    public void applyReceive(int waybillId, int shippingStatus) {
        this.waybillId = waybillId;
        switch (shippingStatus) {
            case 20:
                //根据收货地地址进行地理编码，结果在 onGeocodeSearched 中处理
                GeocodeSearch geocodeSearch = new GeocodeSearch(context);
                geocodeSearch.setOnGeocodeSearchListener(this);
                // Uses the cargo's destination. After geocoding, the request type still depends on
                // the start-shipment flag, not on this method.
                final SelectLocation selectLocation = new SelectLocation(detailResponse.getCargo().getTo());
                GeocodeQuery geocodeQuery = new GeocodeQuery(selectLocation.getFullName(), selectLocation.getCode());
                geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
                break;
            case 10:
                //直接使用高德SDK的当前定位
                final Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("waybillId", String.valueOf(waybillId));
                AMapLocation location = BaseApplication.getInstance().getCurrentLocation();
                if (location != null) {
                    // Same concatenated address as in departure; a null location leaves only
                    // waybillId.
                    paramsMap.put("applyAddress", location.getProvince() + location.getCity() + location.getDistrict());
                    paramsMap.put("longitude", String.valueOf(location.getLongitude()));
                    paramsMap.put("latitude", String.valueOf(location.getLatitude()));
                }
                startApplyGoodsReceive(paramsMap);
                break;
        }
    }

    /**
     * 拒绝运单
     */
    @Override
    public void rejectBill(int waybillId) {
        // Success reports a state change with a null message. Errors are shown as a toast.
        final Observable<Object> observable = ApiRequestManager.getInstance().createService(BillServiceConfig.class)
                .rejectWayBill(waybillId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(new Object()));

        final DisposableObserver<Object> disposableObserver = new DisposableObserver<Object>() {
            @Override
            public void onNext(Object o) {
                iBillDetailView.onBillStateChange(null);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                iBillDetailView.showToast(ApiTaskExceptionUtil.extractExceptionMessage(e));
            }

            @Override
            public void onComplete() {

            }
        };
        iBillDetailView.addDisposable(disposableObserver);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(disposableObserver);
    }

    /**
     * 确认运单
     */
    @Override
    public void confirmBill(int waybillId) {
        // Same pattern as rejectBill against the confirm endpoint.
        final Observable<Object> observable = ApiRequestManager.getInstance().createService(BillServiceConfig.class)
                .confirmWayBill(waybillId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(new Object()));

        final DisposableObserver<Object> disposableObserver = new DisposableObserver<Object>() {
            @Override
            public void onNext(Object o) {
                iBillDetailView.onBillStateChange(null);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                iBillDetailView.showToast(ApiTaskExceptionUtil.extractExceptionMessage(e));
            }

            @Override
            public void onComplete() {

            }
        };
        iBillDetailView.addDisposable(disposableObserver);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(disposableObserver);
    }

    /**
     * This class starts only forward geocoding, so reverse results are ignored.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    // 地址编码监听
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // Receives every geocode started by departure or applyReceive. waybillId comes from the
        // field set when the search was started.
        final Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("waybillId", String.valueOf(waybillId));
        // A null result or an empty list leaves the address null. Only the first match is used.
        final List<GeocodeAddress> geocodeAddressList = geocodeResult != null ? geocodeResult.getGeocodeAddressList() : null;
        final GeocodeAddress address = geocodeAddressList == null || geocodeAddressList.isEmpty()
                ? null : geocodeAddressList.get(0);
        // The query text is sent as the address also when geocoding finds nothing; a failed
        // search delivers no result and so no address.
        if (geocodeResult != null) {
            paramsMap.put("applyAddress", geocodeResult.getGeocodeQuery().getLocationName());
        }
        //仅在编码成功(1000)时附带经纬度，失败时只提交地址
        if (i == 1000 && address != null) {
            // Example: code 1000 with a match sends waybillId, applyAddress, longitude and
            // latitude. Any other code sends only waybillId and applyAddress, or only waybillId
            // when the result is null.
            paramsMap.put("longitude", String.valueOf(address.getLatLonPoint().getLongitude()));
            paramsMap.put("latitude", String.valueOf(address.getLatLonPoint().getLatitude()));
        }
        //已起运则申请收货，否则申请起运
        if (detailResponse.getWaybill().getIfStartShipment()) {
            // The choice rests on the stored detail, not on which method started the geocode. A
            // geocode from departure therefore sends a receipt request if the flag is already
            // true.
            startApplyGoodsReceive(paramsMap);
        } else {
            startDeparture(paramsMap);
        }
    }

    /**
     * Shared by departure's state-10 path and the geocode callback. On success the view gets a
     * fixed departure-success message rather than null.
     */
    private void startDeparture(Map<String, String> paramsMap) {
        final Observable<Object> observable = ApiRequestManager.getInstance().createService(BillServiceConfig.class)
                .requestDeparture(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(new Object()));

        final DisposableObserver<Object> disposableObserver = new DisposableObserver<Object>() {
            @Override
            public void onNext(Object o) {
                iBillDetailView.onBillStateChange("起运成功");
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                iBillDetailView.showToast(ApiTaskExceptionUtil.extractExceptionMessage(e));
            }

            @Override
            public void onComplete() {

            }
        };
        iBillDetailView.addDisposable(disposableObserver);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(disposableObserver);
    }

    /**
     * Shared by applyReceive's state-10 path and the geocode callback. On success the view gets a
     * fixed application-success message.
     */
    private void startApplyGoodsReceive(Map<String, String> paramsMap) {
        final Observable<Object> observable = ApiRequestManager.getInstance().createService(BillServiceConfig.class)
                .applyGoodsReceipt(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(new Object()));

        final DisposableObserver<Object> disposableObserver = new DisposableObserver<Object>() {
            @Override
            public void onNext(Object o) {
                iBillDetailView.onBillStateChange("申请成功");
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                iBillDetailView.showToast(ApiTaskExceptionUtil.extractExceptionMessage(e));
            }

            @Override
            public void onComplete() {

            }
        };
        iBillDetailView.addDisposable(disposableObserver);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(disposableObserver);
    }
}
