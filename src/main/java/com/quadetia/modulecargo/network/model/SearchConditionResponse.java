/*
 * Holds the search options loaded for the cargo index: a load time plus the vehicle length and
 * vehicle type choices.
 */
package com.quadetia.modulecargo.network.model;

import java.util.List;

public class SearchConditionResponse {
    private long loadTime;
    /**
     * Each VehicleLengthResponse pairs an id with a display name; the list is null when it is
     * never set.
     */
    private List<VehicleLengthResponse> vehicleLength;
    private List<VehicleTypeResponse> vehicleType;

    public long getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public List<VehicleLengthResponse> getVehicleLength() {
        return vehicleLength;
    }

    public void setVehicleLength(List<VehicleLengthResponse> vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    public List<VehicleTypeResponse> getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(List<VehicleTypeResponse> vehicleType) {
        this.vehicleType = vehicleType;
    }
}
