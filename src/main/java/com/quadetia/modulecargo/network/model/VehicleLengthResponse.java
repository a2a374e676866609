/*
 * Holds one vehicle length option, an id and its display name, as listed in
 * SearchConditionResponse.
 */
package com.quadetia.modulecargo.network.model;

public class VehicleLengthResponse {

    /**
     * Kept as a string, so it is passed on as text and stays null until it is set.
     */
    private String vehicleLengthId;

    private String vehicleLengthName;

    public String getVehicleLengthId() {
        return vehicleLengthId;
    }

    public void setVehicleLengthId(String vehicleLengthId) {
        this.vehicleLengthId = vehicleLengthId;
    }

    public String getVehicleLengthName() {
        return vehicleLengthName;
    }

    public void setVehicleLengthName(String vehicleLengthName) {
        this.vehicleLengthName = vehicleLengthName;
    }
}
