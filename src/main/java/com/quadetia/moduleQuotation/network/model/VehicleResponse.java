/*
 * Serializable holder for one vehicle's number, id and type, all kept as strings.
 */
package com.quadetia.moduleQuotation.network.model;

import java.io.Serializable;

/**
 * 车辆 Model
 */

public class VehicleResponse implements Serializable {

    /**
     * v_type        车型
     */

    private String vehicle_No;
    /**
     * The underscored field names give accessor names such as getVehicle_id, so bean-based mapping
     * uses these exact spellings, and renaming an accessor changes the property it binds to.
     */
    private String vehicle_id;
    private String v_type;

    public String getVehicle_No() {
        return vehicle_No;
    }

    public void setVehicle_No(String vehicle_No) {
        this.vehicle_No = vehicle_No;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    public String getV_type() {
        return v_type;
    }

    public void setV_type(String v_type) {
        this.v_type = v_type;
    }
}
