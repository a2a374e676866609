/*
 * Actions the release-vehicle screen asks of its presenter: three list fetches, submitting the
 * chosen vehicles, deleting a route, and publishing or cancelling one vehicle. Each returns
 * nothing, and results arrive later through the view.
 */
package com.quadetia.modulecargo.releaseVehicle.presenter;

import com.hl.base.third.umeng.annotations.OnMobClick;

import java.util.List;

public interface IReleaseVehiclePresenter {

    void getUsualRouteList();   //获取常用路线列表

    void getVehicleList();      //获取空车源列表

    void getAllVehicleList();   //车辆列表

    void commitShowVehicles(List<String> idList);   //提交要发布的空车源列表

    @OnMobClick("release_vehicle_delete_route")
    void deleteUsualRoute(String id);                //删除常用路线

    void releaseVehicle(String vehicleId);      //发布车源

    void cancelRelease(String vehicleId);      //取消发布车源
}
