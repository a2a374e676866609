package com.quadetia.modulebill.network.model;

import java.io.Serializable;

/**
 * 运单的承运车辆。
 */
public class WayBillVehicle implements Serializable {

    private String vehicleNo;//车牌号

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }
}
