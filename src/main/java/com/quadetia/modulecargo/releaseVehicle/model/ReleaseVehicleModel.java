/*
 * Holds the shared state of the release-vehicle screen: saved routes, listed empty vehicles, all
 * vehicles and the selected vehicle ids. ReleaseVehicleBiz clears and refills these lists in place
 * instead of calling the setters. So each list must be set to a non-null, mutable instance before
 * any fetch runs.
 */
package com.quadetia.modulecargo.releaseVehicle.model;

import com.quadetia.modulecargo.network.model.releasevehicle.ReleaseVehicleReponse;

import java.util.List;

public class ReleaseVehicleModel {

    private List<UsualRoute> usualRouteList;
    /**
     * As filled by ReleaseVehicleBiz, this list always ends with one blank entry after the
     * server's items.
     */
    private List<ReleaseVehicleReponse> vehicleList;
    private List<ReleaseVehicleReponse> allVehicleList;
    private List<String> selectIdList;

    /**
     * 常用路线列表
     */
    public List<UsualRoute> getUsualRouteList() {
        return usualRouteList;
    }

    public void setUsualRouteList(List<UsualRoute> usualRouteList) {
        this.usualRouteList = usualRouteList;
    }

    /**
     * 空车源列表
     */

    public List<ReleaseVehicleReponse> getVehicleList() {
        return vehicleList;
    }

    public void setVehicleList(List<ReleaseVehicleReponse> vehicleList) {
        this.vehicleList = vehicleList;
    }

    /**
     * 车辆
     */
    public List<ReleaseVehicleReponse> getAllVehicleList() {
        return allVehicleList;
    }

    public void setAllVehicleList(List<ReleaseVehicleReponse> allVehicleList) {
        this.allVehicleList = allVehicleList;
    }

    /**
     * 用来保存已选车辆id list
     */
    public List<String> getSelectIdList() {
        return selectIdList;
    }

    public void setSelectIdList(List<String> selectIdList) {
        this.selectIdList = selectIdList;
    }
}
