/*
 * Holds one route as plain mutable text fields: an origin and a destination, each with a free-text
 * value and name/number pairs for province, city and district, plus an id. Every field is a String
 * that starts as null and has a matching getter and setter. Nothing here validates, parses or
 * links the values, so the free-text value and the name/number pairs can disagree and callers must
 * check them.
 */
package com.quadetia.modulecargo.network.model.releasevehicle;

public class UsualLineResponse {

    /**
     * Free-text origin, kept apart from the structured fromProvince/fromCity/fromDistrict fields
     * that follow.
     */
    private String from;
    private String fromProvinceName;
    /**
     * The number fields are Strings, so nothing parses them or checks their range here; a missing
     * or malformed code shows up only where a caller reads it.
     */
    private String fromProvinceNo;
    private String fromCityName;
    private String fromCityNo;
    private String fromDistrictName;
    private String fromDistrictNo;
    /**
     * Free-text destination, paired with the toProvince/toCity/toDistrict fields the same way as
     * the origin fields.
     */
    private String to;
    private String toProvinceName;
    private String toProvinceNo;
    private String toCityName;
    private String toCityNo;
    private String toDistrictName;
    private String toDistrictNo;
    /**
     * Identifier of this route, kept as a String like every other field.
     */
    private String id;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFromProvinceName() {
        return fromProvinceName;
    }

    public void setFromProvinceName(String fromProvinceName) {
        this.fromProvinceName = fromProvinceName;
    }

    public String getFromProvinceNo() {
        return fromProvinceNo;
    }

    public void setFromProvinceNo(String fromProvinceNo) {
        this.fromProvinceNo = fromProvinceNo;
    }

    public String getFromCityName() {
        return fromCityName;
    }

    public void setFromCityName(String fromCityName) {
        this.fromCityName = fromCityName;
    }

    public String getFromCityNo() {
        return fromCityNo;
    }

    public void setFromCityNo(String fromCityNo) {
        this.fromCityNo = fromCityNo;
    }

    public String getFromDistrictName() {
        return fromDistrictName;
    }

    public void setFromDistrictName(String fromDistrictName) {
        this.fromDistrictName = fromDistrictName;
    }

    public String getFromDistrictNo() {
        return fromDistrictNo;
    }

    public void setFromDistrictNo(String fromDistrictNo) {
        this.fromDistrictNo = fromDistrictNo;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getToProvinceName() {
        return toProvinceName;
    }

    public void setToProvinceName(String toProvinceName) {
        this.toProvinceName = toProvinceName;
    }

    public String getToProvinceNo() {
        return toProvinceNo;
    }

    public void setToProvinceNo(String toProvinceNo) {
        this.toProvinceNo = toProvinceNo;
    }

    public String getToCityName() {
        return toCityName;
    }

    public void setToCityName(String toCityName) {
        this.toCityName = toCityName;
    }

    public String getToCityNo() {
        return toCityNo;
    }

    public void setToCityNo(String toCityNo) {
        this.toCityNo = toCityNo;
    }

    public String getToDistrictName() {
        return toDistrictName;
    }

    public void setToDistrictName(String toDistrictName) {
        this.toDistrictName = toDistrictName;
    }

    public String getToDistrictNo() {
        return toDistrictNo;
    }

    public void setToDistrictNo(String toDistrictNo) {
        this.toDistrictNo = toDistrictNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
