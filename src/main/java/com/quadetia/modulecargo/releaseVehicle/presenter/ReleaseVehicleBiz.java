/*
 * Carries out the release-vehicle actions as network calls. Each method builds a request from
 * ReleaseVehicleService, runs the request and its result mapping on the io scheduler, and delivers
 * the outcome on the Android main thread. The three fetch methods write results into the shared
 * ReleaseVehicleModel lists in place and then tell the view to refresh. The four command methods
 * only report success, or failure with a message, back to the view. Every observer is handed to
 * the view through addDisposable before subscribing, and the model's lists must already be set,
 * because they are cleared rather than replaced.
 */
package com.quadetia.modulecargo.releaseVehicle.presenter;

import android.text.TextUtils;

import com.hl.base.network.ApiRequestManager;
import com.hl.base.network.ResultMapConsumer;
import com.hl.base.network.utils.ApiTaskExceptionUtil;
import com.quadetia.modulecargo.network.CargoServiceConfig;
import com.quadetia.modulecargo.network.model.releasevehicle.ReleaseVehicleReponse;
import com.quadetia.modulecargo.network.model.releasevehicle.UsualLineResponse;
import com.quadetia.modulecargo.releaseVehicle.model.ReleaseVehicleModel;
import com.quadetia.modulecargo.releaseVehicle.model.UsualRoute;
import com.quadetia.modulecargo.releaseVehicle.view.IReleaseVehicleView;
import com.quadetia.modulecommon.widget.citypicker.bean.City;
import com.quadetia.modulecommon.widget.citypicker.bean.District;
import com.quadetia.modulecommon.widget.citypicker.bean.Province;
import com.quadetia.modulecommon.widget.citypicker.bean.SelectLocation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ReleaseVehicleBiz implements IReleaseVehiclePresenter {

    /**
     * Both collaborators are fixed at construction and read from every callback, so passing null
     * for either fails on the first result.
     */
    private IReleaseVehicleView iReleaseVehicleView;
    private ReleaseVehicleModel releaseVehicleModel;

    public ReleaseVehicleBiz(IReleaseVehicleView iReleaseVehicleView, ReleaseVehicleModel releaseVehicleModel) {
        this.iReleaseVehicleView = iReleaseVehicleView;
        this.releaseVehicleModel = releaseVehicleModel;
    }

    /**
     * 常用路线列表
     */
    @Override
    public void getUsualRouteList() {
        // The first observeOn(io) keeps the ResultMapConsumer mapping off the UI thread. The later
        // observeOn(mainThread) at subscribe time moves only the observer callbacks, so model
        // changes and view calls happen on the main thread.
        Observable<List<UsualLineResponse>> observable = ApiRequestManager.getInstance()
                .createService(CargoServiceConfig.ReleaseVehicleService.class)
                .getUsualLineList()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(new ArrayList<>()));

        DisposableObserver disposable = new DisposableObserver<List<UsualLineResponse>>() {
            @Override
            public void onNext(List<UsualLineResponse> list) {
                // Fills the model's existing list rather than setting a new one, so any holder of
                // this list reference sees the update. A model whose route list was never set
                // throws here.
                List<UsualRoute> usualRouteList = releaseVehicleModel.getUsualRouteList();
                usualRouteList.clear();
                // Each response becomes one UsualRoute, keeping the server order.
                for (UsualLineResponse response : list) {
                    // 常用路线类，路由id
                    UsualRoute route = new UsualRoute();
                    route.setRouteId(response.getId());
                    // 路线中出发地
                    SelectLocation start = new SelectLocation();
                    Province startP = new Province();
                    startP.setCode(response.getFromProvinceNo());
                    startP.setName(response.getFromProvinceName());
                    start.setProvince(startP);
                    // Depth starts at 1, province only, and is raised to 2 or 3 only when the
                    // matching code is non-empty. The city and district checks are independent, so
                    // a response with an empty city code but a district code ends at level 3 with
                    // no city set.
                    start.setCurrentLevel(1);
                    // 出发地二级城市
                    if (!TextUtils.isEmpty(response.getFromCityNo())) {
                        City city = new City();
                        city.setCode(response.getFromCityNo());
                        city.setName(response.getFromCityName());
                        start.setCity(city);
                        start.setCurrentLevel(2);
                    }
                    // 出发地三级区县
                    if (!TextUtils.isEmpty(response.getFromDistrictNo())) {
                        District district = new District();
                        district.setCode(response.getFromDistrictNo());
                        district.setName(response.getFromDistrictName());
                        start.setDistrict(district);
                        start.setCurrentLevel(3);
                    }
                    route.setStartLocation(start);
                    // 路线中目的地
                    SelectLocation target = new SelectLocation();
                    Province targetP = new Province();
                    targetP.setCode(response.getToProvinceNo());
                    targetP.setName(response.getToProvinceName());
                    target.setProvince(targetP);
                    target.setCurrentLevel(1);
                    // Same depth rules as the start location. For example, province, city and
                    // district codes all present give level 3, while only a province code gives
                    // level 1.
                    if (!TextUtils.isEmpty(response.getToCityNo())) {
                        City city = new City();
                        city.setCode(response.getToCityNo());
                        city.setName(response.getToCityName());
                        target.setCity(city);
                        target.setCurrentLevel(2);
                    }
                    if (!TextUtils.isEmpty(response.getToDistrictNo())) {
                        District district = new District();
                        district.setCode(response.getToDistrictNo());
                        district.setName(response.getToDistrictName());
                        target.setDistrict(district);
                        target.setCurrentLevel(3);
                    }
                    route.setTargetLocation(target);
                    usualRouteList.add(route);
                }
                // The view is notified once, after the whole list has been rebuilt, not once per
                // route.
                iReleaseVehicleView.onRouteListGet();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the view is not told, and the model's route list keeps its previous
                // contents.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        };
        // The observer is registered with the view before subscribing, so the view already holds
        // it when the request starts.
        iReleaseVehicleView.addDisposable(disposable);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(disposable);
    }

    /**
     * 空车源列表
     */
    @Override
    public void getVehicleList() {
        Observable<List<ReleaseVehicleReponse>> observable = ApiRequestManager.getInstance()
                .createService(CargoServiceConfig.ReleaseVehicleService.class)
                .getVehicleList()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(new ArrayList<>()));

        DisposableObserver disposable = new DisposableObserver<List<ReleaseVehicleReponse>>() {
            @Override
            public void onNext(List<ReleaseVehicleReponse> list) {
                List<ReleaseVehicleReponse> vehicleList = releaseVehicleModel.getVehicleList();
                // Clear-then-add keeps the same list instance that the view may already hold.
                vehicleList.clear();
                vehicleList.addAll(list);
                // A blank ReleaseVehicleReponse is always appended after the server items, so the
                // list holds one more entry than returned. Two vehicles from the server give a
                // list of size three, and an empty response still gives size one.
                vehicleList.add(new ReleaseVehicleReponse());
                iReleaseVehicleView.onVehicleListGet();
            }

            @Override
            public void onError(Throwable e) {
                // As with routes, an error leaves the vehicle list untouched and the view is not
                // informed.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        };
        iReleaseVehicleView.addDisposable(disposable);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(disposable);
    }

    /**
     * 车辆列表
     */
    @Override
    public void getAllVehicleList() {
        Observable<List<ReleaseVehicleReponse>> observable = ApiRequestManager.getInstance()
                .createService(CargoServiceConfig.ReleaseVehicleService.class)
                .getAllVehicleList()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(new ArrayList<>()));

        DisposableObserver disposable = new DisposableObserver<List<ReleaseVehicleReponse>>() {
            @Override
            public void onNext(List<ReleaseVehicleReponse> list) {
                // Unlike getVehicleList, no blank entry is appended here, so this list matches the
                // server result entry for entry.
                List<ReleaseVehicleReponse> allVehicleList = releaseVehicleModel.getAllVehicleList();
                allVehicleList.clear();
                allVehicleList.addAll(list);
                iReleaseVehicleView.onAllVehicleListGet();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        };
        iReleaseVehicleView.addDisposable(disposable);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(disposable);
    }

    /**
     * 提交要发布的空车源列表
     */
    @Override
    public void commitShowVehicles(List<String> idList) {
        CargoServiceConfig.ReleaseVehicleService releaseVehicleService =
                ApiRequestManager.getInstance().createService(CargoServiceConfig.ReleaseVehicleService.class);
        // A non-empty id list goes to the service as a list. An empty list is sent as an empty
        // string through the String-typed call instead. A null idList throws NullPointerException
        // at size() before any request is made.
        Observable selectStr;
        if (idList.size() > 0) {
            selectStr = releaseVehicleService.commitShowVehicles(idList);
        } else {
            selectStr = releaseVehicleService.commitShowVehicles("");
        }
        // The raw Observable type follows from the raw selectStr, so the mapped value is typed as
        // Object.
        Observable observable = selectStr
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(new Object()));

        DisposableObserver disposable = new DisposableObserver<Object>() {
            @Override
            public void onNext(Object t) {
                // onNext ignores the mapped value, so the arrival of any result counts as success,
                // and no message accompanies it.
                iReleaseVehicleView.commitShowVehiclesComplete(true, null);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // On failure the view gets false plus the message that ApiTaskExceptionUtil
                // extracts from the exception.
                iReleaseVehicleView.commitShowVehiclesComplete(false,
                        ApiTaskExceptionUtil.extractExceptionMessage(e));
            }

            @Override
            public void onComplete() {
            }
        };
        iReleaseVehicleView.addDisposable(disposable);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(disposable);
    }

    /**
     * 常用路线删除
     */
    @Override
    public void deleteUsualRoute(String id) {
        // The route id is appended to a fixed path to form the request address. The id is not
        // checked, so a null id is appended as the text "null".
        Observable<Object> observable = ApiRequestManager.getInstance()
                .createService(CargoServiceConfig.ReleaseVehicleService.class)
                .deleteUsual("http://api.example/cargo/emptyVehicle/line/remove/" + id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(new Object()));

        DisposableObserver disposable = new DisposableObserver<Object>() {
            @Override
            public void onNext(Object t) {
                // Only the outcome is reported. The model's route list is not changed here, so it
                // keeps the deleted route until getUsualRouteList runs again.
                iReleaseVehicleView.onRouteDeleteComplete(true, null);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                iReleaseVehicleView.onRouteDeleteComplete(false,
                        ApiTaskExceptionUtil.extractExceptionMessage(e));
            }

            @Override
            public void onComplete() {
            }
        };
        iReleaseVehicleView.addDisposable(disposable);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(disposable);
    }

    /**
     * 发布车源
     */
    @Override
    public void releaseVehicle(String vehicleId) {
        // Follows the same pattern as deleteUsualRoute: the vehicle id is appended to a fixed
        // path, and the outcome goes through releaseComplete as a flag plus, on failure, an
        // extracted error message.
        Observable<Object> observable = ApiRequestManager.getInstance()
                .createService(CargoServiceConfig.ReleaseVehicleService.class)
                .releaseVehicle("http://api.example/cargo/emptyVehicle/vehicle/publish/" + vehicleId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(new Object()));

        DisposableObserver disposable = new DisposableObserver<Object>() {
            @Override
            public void onNext(Object t) {
                // Releasing does not touch the model's vehicle lists, so a later getVehicleList or
                // getAllVehicleList call is needed before they reflect the change.
                iReleaseVehicleView.releaseComplete(true, null);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                iReleaseVehicleView.releaseComplete(false,
                        ApiTaskExceptionUtil.extractExceptionMessage(e));
            }

            @Override
            public void onComplete() {
            }
        };
        iReleaseVehicleView.addDisposable(disposable);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(disposable);
    }

    /**
     * 取消发布
     */
    @Override
    public void cancelRelease(String vehicleId) {
        Observable<Object> observable = ApiRequestManager.getInstance()
                .createService(CargoServiceConfig.ReleaseVehicleService.class)
                .releaseVehicle("http://api.example/cargo/emptyVehicle/vehicle/publish/" + vehicleId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(new Object()));

        DisposableObserver disposable = new DisposableObserver<Object>() {
            @Override
            public void onNext(Object t) {
                // Reports through cancelReleaseComplete: true and null on success, or false and
                // the extracted message on failure. As with releaseVehicle, the model lists stay
                // as they were.
                iReleaseVehicleView.cancelReleaseComplete(true, null);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                iReleaseVehicleView.cancelReleaseComplete(false,
                        ApiTaskExceptionUtil.extractExceptionMessage(e));
            }

            @Override
            public void onComplete() {
            }
        };
        iReleaseVehicleView.addDisposable(disposable);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(disposable);
    }
}
