/*
 * Presents the waybill list: it loads pages of bills into the list the model holds, and it sends
 * departure and goods-receipt requests for one row of that list, telling the view how each step
 * ends. The request object carries the page cursor and filters, responses fill the model's list,
 * and results reach the view through its completion callbacks. Every network call does its mapping
 * on the io scheduler, delivers to the main thread, and hands its observer to the view's
 * addDisposable first. Departure and receipt either use the device's last location or geocode the
 * cargo address. When geocoding, they save currentPosition, and onGeocodeSearched later reads it
 * back and picks which request to send.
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
import com.hl.base.uitls.ToastUtil;
import com.quadetia.modulebill.model.WayBillModel;
import com.quadetia.modulebill.network.BillServiceConfig;
import com.quadetia.modulebill.network.model.BillListRequest;
import com.quadetia.modulebill.network.model.BillListResponse;
import com.quadetia.modulebill.network.model.BillResponse;
import com.quadetia.modulebill.view.IWayBillView;
import com.quadetia.modulecommon.widget.citypicker.bean.SelectLocation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WayBillBiz implements IWayBillPresenter,GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Used to show toasts and to build each GeocodeSearch.
     */
    private Context context;
    /**
     * Owns the shipping list whose indexes the view passes as positions, so those positions are
     * only valid against this list's current contents.
     */
    private WayBillModel wayBillModel;
    /**
     * Holds the next page to fetch, plus the states, limit and no values sent with every list
     * call; both list methods read and advance its page.
     */
    private BillListRequest billListRequest;
    private IWayBillView iWayBillView;
    /**
     * Row of the latest departure or receipt action. It is read when answers arrive, not when
     * requests start, so every callback reports whichever row was set last.
     */
    private int currentPosition;

    public WayBillBiz(Context context, WayBillModel wayBillModel, BillListRequest billListRequest, IWayBillView wayBillView) {
        this.context = context;
        this.wayBillModel = wayBillModel;
        this.billListRequest = billListRequest;
        this.iWayBillView = wayBillView;
    }

    @Override
    public void refreshWayBillList() {
        // A failed refresh keeps the rows loaded so far, so it puts back the page that follows them.
        final int nextPage = billListRequest.getPage();
        // Example: if page was 4, the request goes out with page 1, and success moves it to 2
        // while failure puts back 4.
        billListRequest.setPage(1);
        // The ResultMapConsumer mapping runs on an io thread; the main-thread switch is added at
        // subscribe time so the view callbacks run on the UI thread.
        Observable<BillListResponse> observable = ApiRequestManager
                .getInstance()
                .createService(BillServiceConfig.class)
                .getBillList(billListRequest.getStates(), billListRequest.getLimit(), billListRequest.getPage(),billListRequest.getNo())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(new BillListResponse()));
        DisposableObserver<BillListResponse> disposableObserver = new DisposableObserver<BillListResponse>() {
            @Override
            public void onNext(BillListResponse billListResponse) {
                // After a success the page points past the rows just loaded, ready for
                // loadMoreWayBillList.
                billListRequest.setPage(billListRequest.getPage() + 1);
                wayBillModel.setIsEndPage(billListResponse.isIsEndPage());
                // The model's list is cleared and refilled in place, so it stays the same list
                // object. If the response has no list, the old rows stay as they were.
                if (billListResponse.getShippingList() != null) {
                    List<BillResponse> modelList = wayBillModel.getShippingList();
                    modelList.clear();
                    modelList.addAll(billListResponse.getShippingList());
                }
                iWayBillView.refreshComplete(true);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.showCustumeToast(context, ApiTaskExceptionUtil.extractExceptionMessage(e));
                billListRequest.setPage(nextPage);
                iWayBillView.refreshComplete(false);
            }

            @Override
            public void onComplete() {

            }
        };
        // Registered before subscribing so the view can dispose the call, for example when it is
        // torn down.
        iWayBillView.addDisposable(disposableObserver);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
    }

    @Override
    public void loadMoreWayBillList() {
        // Unlike refresh, the page is used as it stands. Right after a successful refresh it is 2,
        // so this fetches page 2 and leaves 3 on success.
        Observable<BillListResponse> observable = ApiRequestManager
                .getInstance()
                .createService(BillServiceConfig.class)
                .getBillList(billListRequest.getStates(), billListRequest.getLimit(), billListRequest.getPage(),billListRequest.getNo())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(new BillListResponse()));
        DisposableObserver<BillListResponse> disposableObserver = new DisposableObserver<BillListResponse>() {
            @Override
            public void onNext(BillListResponse billListResponse) {
                billListRequest.setPage(billListRequest.getPage() + 1);
                wayBillModel.setIsEndPage(billListResponse.isIsEndPage());
                if (billListResponse.getShippingList() != null) {
                    wayBillModel.getShippingList().addAll(billListResponse.getShippingList());
                    // Records how many rows were appended, and 0 when none came, so the view can
                    // tell how many new rows to insert.
                    wayBillModel.setInsertCount(billListResponse.getShippingList().size());
                } else {
                    wayBillModel.setInsertCount(0);
                }
                iWayBillView.loadMoreComplete(true);
            }

            @Override
            public void onError(Throwable e) {
                // The page is not advanced on failure, so the next load-more asks for the same
                // page again. No toast is shown here, unlike refresh.
                e.printStackTrace();
                iWayBillView.loadMoreComplete(false);
            }

            @Override
            public void onComplete() {

            }
        };
        iWayBillView.addDisposable(disposableObserver);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
    }


    /**
     * departure 出发
     */
    @Override
    public void departure(int position, int stateFlag) {
        currentPosition = position;
        // List.get throws IndexOutOfBoundsException if the position is outside the model's list.
        BillResponse billResponse = wayBillModel.getShippingList().get(currentPosition);
        // Only flags 10 and 20 are handled; any other value sends nothing and calls no view
        // callback.
        switch (stateFlag) {
            case 10:
                // The location may be null, and then the request carries only waybillId.
                AMapLocation aMapLocation = BaseApplication.getInstance().getCurrentLocation();
                Map<String, String> map = new HashMap<>();
                map.put("waybillId", String.valueOf(billResponse.getWaybill().getWaybillId()));
                if (null != aMapLocation) {
                    // Province, city and district are joined with no separator.
                    map.put("applyAddress", aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict());
                    map.put("longitude", String.valueOf(aMapLocation.getLongitude()));//获取经度
                    map.put("latitude", String.valueOf(aMapLocation.getLatitude()));//获取纬度
                }
                startDeparture(map);
                break;
            case 20:
                //地址转经纬度
                GeocodeSearch geocodeSearch = new GeocodeSearch(context);
                geocodeSearch.setOnGeocodeSearchListener(this);
                // Geocodes the cargo's origin. Since the search is asynchronous, the request is
                // sent later from onGeocodeSearched, not from here.
                SelectLocation selectLocation = new SelectLocation(billResponse.getCargo().getFrom());
                // name表示地址关键字，city表示查询城市范围，可用citycode或adcode
                GeocodeQuery query = new GeocodeQuery(selectLocation.getFullName(),selectLocation.getCode());// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
                // The listener set above receives the result on onGeocodeSearched; there the
                // waybill's start flag, not this method, decides which request is sent.
                geocodeSearch.getFromLocationNameAsyn(query);
                break;
        }
    }

    /**
     * applyGoodsReceipt 申请收货
     */
    @Override
    public void applyGoodsReceipt(int position, int stateFlag) {
        currentPosition = position;
        BillResponse billResponse = wayBillModel.getShippingList().get(currentPosition);
        switch (stateFlag) {
            case 10:
                AMapLocation aMapLocation = BaseApplication.getInstance().getCurrentLocation();
                Map<String, String> map = new HashMap<>();
                map.put("waybillId", String.valueOf(billResponse.getWaybill().getWaybillId()));
                if (null != aMapLocation) {
                    map.put("applyAddress", aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict());
                    map.put("longitude", String.valueOf(aMapLocation.getLongitude()));//获取经度
                    map.put("latitude", String.valueOf(aMapLocation.getLatitude()));//获取纬度
                }
                startApplyGoodsReceive(map);
                break;
            case 20:
                //地址转经纬度
                GeocodeSearch geocodeSearch = new GeocodeSearch(context);
                geocodeSearch.setOnGeocodeSearchListener(this);
                // Same flow as departure, but it geocodes the cargo's destination.
                SelectLocation selectLocation = new SelectLocation(billResponse.getCargo().getTo());
                // name表示地址关键字，city表示查询城市范围，可用citycode或adcode
                GeocodeQuery query = new GeocodeQuery(selectLocation.getFullName(),selectLocation.getCode());// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
                geocodeSearch.getFromLocationNameAsyn(query);
                break;
        }
    }


    /**
     * startDeparture 开始发车
     */
    private void startDeparture(Map<String, String> map) {
        // The response body is mapped into a plain Object, and only success or failure matters to
        // the view.
        Observable<Object> observable = ApiRequestManager
                .getInstance()
                .createService(BillServiceConfig.class)
                .requestDeparture(map)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(new Object()));
        DisposableObserver<Object> disposableObserver = new DisposableObserver<Object>() {
            @Override
            public void onNext(Object verifyCodeResponse) {
                // Passes no message on success; on failure the message extracted from the
                // exception goes to the view instead of a toast.
                iWayBillView.departureComplete(true, currentPosition, null);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                iWayBillView.departureComplete(false, currentPosition, ApiTaskExceptionUtil.extractExceptionMessage(e));
            }

            @Override
            public void onComplete() {

            }
        };
        iWayBillView.addDisposable(disposableObserver);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
    }

    /**
     * startApplyGoodsReceive 开始申请收货
     */
    private void startApplyGoodsReceive(Map<String, String> map) {
        Observable<Object> observable = ApiRequestManager
                .getInstance()
                .createService(BillServiceConfig.class)
                .applyGoodsReceipt(map)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(new Object()));
        DisposableObserver<Object> disposableObserver = new DisposableObserver<Object>() {
            @Override
            public void onNext(Object verifyCodeResponse) {
                // Mirrors startDeparture but reports through applyGoodsReceiptComplete.
                iWayBillView.applyGoodsReceiptComplete(true, currentPosition, null);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                iWayBillView.applyGoodsReceiptComplete(false, currentPosition, ApiTaskExceptionUtil.extractExceptionMessage(e));
            }

            @Override
            public void onComplete() {

            }
        };
        iWayBillView.addDisposable(disposableObserver);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        Map<String, String> map = new HashMap<>();
        // Reads the row at currentPosition as it is when the geocoder answers.
        BillResponse billResponse = wayBillModel.getShippingList().get(currentPosition);
        map.put("waybillId", String.valueOf(billResponse.getWaybill().getWaybillId()));
        List<GeocodeAddress> geocodeAddressList = geocodeResult != null ? geocodeResult.getGeocodeAddressList() : null;
        if (geocodeResult != null && geocodeResult.getGeocodeQuery() != null) {
            // Sends the name that was searched for, the full name of the cargo location, not an
            // address returned by the geocoder.
            map.put("applyAddress", geocodeResult.getGeocodeQuery().getLocationName());
        }
        // only attach coordinates when the search succeeded and found an address
        if(i==1000 && geocodeAddressList != null && !geocodeAddressList.isEmpty()){
            GeocodeAddress geocodeAddress = geocodeAddressList.get(0);
            map.put("longitude", String.valueOf(geocodeAddress.getLatLonPoint().getLongitude()));//获取经度
            map.put("latitude", String.valueOf(geocodeAddress.getLatLonPoint().getLatitude()));//获取纬度
        }
        // The request is still sent when geocoding failed, just without coordinates. The choice
        // rests on the waybill's start flag alone: true sends goods receipt, false sends
        // departure.
        if (billResponse.getWaybill().getIfStartShipment()) {
            startApplyGoodsReceive(map);
        } else {
            startDeparture(map);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }
}
