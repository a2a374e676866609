package com.quadetia.moduleQuotation.network.model;

import java.io.Serializable;

/**
 * 司机 Model
 */
public class DriverResponse implements Serializable {

    private String driverId;
    private String name;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
