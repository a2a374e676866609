/*
 * A serializable holder for the fleet organization attached to a cargo: its name, avatar, id,
 * supported vehicle types as a single string, and whether the contact phone may be shown to
 * vehicle owners. Members are plain getters and setters with no checks, so each value stays null
 * or false until set.
 */
package com.quadetia.modulecommon.network.model;

import java.io.Serializable;

public class Organization implements Serializable {

    /**
     * 车队名称
     */
    private String organizationName;

    /**
     *车队头像
     */
    private String organizationImg;

    /**
     * organizationId is a String, so ids are compared as text, and it has no descriptive comment
     * like the other fields.
     */
    private String organizationId;

    /**
     * 支持的车辆类型
     */
    private String quotationVehicleTypeStr;

    /**
     * 是否允许货源信息展示联系电话给车主
     */
    private boolean allowShowPhoneOwner;

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getOrganizationImg() {
        return organizationImg;
    }

    public void setOrganizationImg(String organizationImg) {
        this.organizationImg = organizationImg;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getQuotationVehicleTypeStr() {
        return quotationVehicleTypeStr;
    }

    public void setQuotationVehicleTypeStr(String quotationVehicleTypeStr) {
        this.quotationVehicleTypeStr = quotationVehicleTypeStr;
    }

    /**
     * allowShowPhoneOwner is a primitive, so it reads false until set and cannot be null.
     */
    public boolean getAllowShowPhoneOwner() {
        return allowShowPhoneOwner;
    }

    public void setAllowShowPhoneOwner(boolean allowShowPhoneOwner) {
        this.allowShowPhoneOwner = allowShowPhoneOwner;
    }
}
