/*
 * Wraps a network Cargo as a list item by copying each listed field from the source's getters into
 * the inherited fields.
 */
package com.quadetia.modulecargo.cargoindex.model;

import com.quadetia.modulecommon.network.model.Cargo;

public class CargoItem extends Cargo {
    /**
     * A null cargo throws NullPointerException on the first getter; the refresh path passes a
     * fresh Cargo here to build its blank placeholder row.
     */
    public CargoItem(Cargo cargo){
        this.cargoId = cargo.getCargoId();
        this.cargoName = cargo.getCargoName();
        this.loadTimeFmt = cargo.getLoadTimeFmt();
        this.loadTimePart = cargo.getLoadTimePart();
        this.from = cargo.getFrom();
        this.to = cargo.getTo();
        this.extend = cargo.getExtend();
        this.organization = cargo.getOrganization();
        this.volume = cargo.getVolume();


        this.weight = cargo.getWeight();
        this.unitName = cargo.getUnitName();

        this.allowBuyNow = cargo.getAllowBuyNow();
        this.buyNow = cargo.getBuyNow();
        this.vehicleTypeName = cargo.getVehicleTypeName();
        this.packagingTypeName = cargo.getPackagingTypeName();
        this.vehicleLengthName = cargo.getVehicleLengthName();
        this.isBigCargo = cargo.getIsBigCargo();
    }


}
