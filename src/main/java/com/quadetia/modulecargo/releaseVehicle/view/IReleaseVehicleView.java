package com.quadetia.modulecargo.releaseVehicle.view;

import io.reactivex.observers.DisposableObserver;

/**
 * 发布空车页：presenter 把列表填进 ReleaseVehicleModel 后回调这里，增删改的结果带成功与否和出错信息。
 */
public interface IReleaseVehicleView {

    void onRouteListGet();      //常用路线已加载

    void onVehicleListGet();    //空车源已加载

    void onAllVehicleListGet(); //所有车辆已加载

    void addDisposable(DisposableObserver observer);

    void onRouteDeleteComplete(boolean isSuc, String msg);

    void commitShowVehiclesComplete(boolean isSuc, String msg);

    void releaseComplete(boolean isSuc, String msg);

    void cancelReleaseComplete(boolean isSuc, String msg);
}
