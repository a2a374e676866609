/*
 * One saved route: an id plus a start and a target location, which ReleaseVehicleBiz builds to
 * province, city or district depth. Because the class is Serializable, a route can be written out
 * only if its SelectLocation values are serializable too.
 */
package com.quadetia.modulecargo.releaseVehicle.model;

import com.quadetia.modulecommon.widget.citypicker.bean.SelectLocation;

import java.io.Serializable;

public class UsualRoute implements Serializable {

    private String routeId;
    private SelectLocation startLocation;
    private SelectLocation targetLocation;

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public SelectLocation getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(SelectLocation startLocation) {
        this.startLocation = startLocation;
    }

    public SelectLocation getTargetLocation() {
        return targetLocation;
    }

    public void setTargetLocation(SelectLocation targetLocation) {
        this.targetLocation = targetLocation;
    }
}
