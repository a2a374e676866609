/*
 * A serializable data holder for one cargo listing: id and name, pickup and drop-off locations,
 * load time, owning organization, size, pricing, vehicle and packaging text, plus a
 * type-parameterized extra payload. Every member is a plain field with a getter and setter, and no
 * method checks or derives a value, so callers get back exactly what was set, nulls included.
 */
package com.quadetia.modulecommon.network.model;

import java.io.Serializable;

/**
 * T is unbounded, so Java serialization of a Cargo succeeds only if the object in extend at run
 * time is serializable or null; CargoInfoResponse fixes T to CargoDetailExtend, which implements
 * Serializable.
 */
public class Cargo<T> implements Serializable {

    /**
     * Fields are protected, so subclasses can read and write them directly as well as through the
     * accessors.
     */
    protected String cargoId;
    protected String cargoName;
    /**
     * Load time is kept twice, as an int part and as a formatted string; the two are set
     * independently and nothing keeps them in step.
     */
    protected int loadTimePart;
    /**
     * from and to are both LocationResponse references and stay null until set.
     */
    protected LocationResponse from;
    protected LocationResponse to;
    /**
     * CargoDetailExtend has its own loadTimeFmt; the two are separate fields, and setting one
     * leaves the other unchanged.
     */
    protected String loadTimeFmt;
    protected Organization organization;
    protected T extend;
    /**
     * Numeric fields are primitives, so an unset value reads as 0 (or false for the booleans) and
     * cannot be told apart from a real zero.
     */
    protected float volume;
    protected float weight;
    protected String unitName;
    /**
     * allowBuyNow and buyNow are separate, so buyNow keeps whatever price was set even when
     * allowBuyNow is false.
     */
    protected boolean allowBuyNow;
    protected float buyNow;
    protected float distance;
    /**
     * noDealCount is stored as a float, so a value of 3 reads back as 3.0f.
     */
    protected float noDealCount;
    protected float workoutPrice;
    protected String vehicleTypeName;
    protected String packagingTypeName;
    protected String vehicleLengthName;
    /**
     * This isBigCargo is independent of CargoInfoResponse.isBigCargo; setting one does not change
     * the other.
     */
    protected boolean isBigCargo;
    protected String note;


    public String getCargoId() {
        return cargoId;
    }

    public void setCargoId(String cargoId) {
        this.cargoId = cargoId;
    }

    public String getCargoName() {
        return cargoName;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }

    public String getLoadTimeFmt() {
        return loadTimeFmt;
    }

    public void setLoadTimeFmt(String loadTimeFmt) {
        this.loadTimeFmt = loadTimeFmt;
    }

    public int getLoadTimePart() {
        return loadTimePart;
    }

    public void setLoadTimePart(int loadTimePart) {
        this.loadTimePart = loadTimePart;
    }

    public LocationResponse getFrom() {
        return from;
    }

    public void setFrom(LocationResponse from) {
        this.from = from;
    }

    public LocationResponse getTo() {
        return to;
    }

    public void setTo(LocationResponse to) {
        this.to = to;
    }

    public T getExtend() {
        return extend;
    }

    public void setExtend(T extend) {
        this.extend = extend;
    }

    public Organization getOrganization() {
        return organization;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public boolean getAllowBuyNow() {
        return allowBuyNow;
    }

    public void setAllowBuyNow(boolean allowBuyNow) {
        this.allowBuyNow = allowBuyNow;
    }

    public float getBuyNow() {
        return buyNow;
    }

    public void setBuyNow(float buyNow) {
        this.buyNow = buyNow;
    }

    public float getWorkoutPrice() {
        return workoutPrice;
    }

    public void setWorkoutPrice(float workoutPrice) {
        this.workoutPrice = workoutPrice;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public String getPackagingTypeName() {
        return packagingTypeName;
    }

    public void setPackagingTypeName(String packagingTypeName) {
        this.packagingTypeName = packagingTypeName;
    }

    public String getVehicleLengthName() {
        return vehicleLengthName;
    }

    public void setVehicleLengthName(String vehicleLengthName) {
        this.vehicleLengthName = vehicleLengthName;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean getIsBigCargo() {
        return isBigCargo;
    }

    public void setIsBigCargo(boolean isBigCargo) {
        this.isBigCargo = isBigCargo;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getNoDealCount() {
        return noDealCount;
    }

    public void setNoDealCount(float noDealCount) {
        this.noDealCount = noDealCount;
    }
}
