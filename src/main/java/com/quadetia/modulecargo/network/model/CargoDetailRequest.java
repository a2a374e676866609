/*
 * Holds the two values a cargo-detail request carries, the cargo id and the big-cargo flag, and is
 * Serializable.
 */
package com.quadetia.modulecargo.network.model;

import java.io.Serializable;

public class CargoDetailRequest implements Serializable {

    private String cargoId;
    private boolean isBigCargo;

    public String getCargoId() {
        return cargoId;
    }

    public void setCargoId(String cargoId) {
        this.cargoId = cargoId;
    }

    public boolean isIsBigCargo() {
        return isBigCargo;
    }

    public void setIsBigCargo(boolean isBigCargo) {
        this.isBigCargo = isBigCargo;
    }
}
