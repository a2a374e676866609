package com.quadetia.modulecommon.network.model;

import java.io.Serializable;

/**
 * 货主及其成交统计
 */
public class CargoOwnerResponse implements Serializable {

    private String organizationId;
    private String organizationName;
    private String phone;
    /**
     * 平均结算周期
     */
    private String averagePayTimeStr;
    private int dealCount;
    private int releaseCount;
    private String dealRateStr;

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAveragePayTimeStr() {
        return averagePayTimeStr;
    }

    public void setAveragePayTimeStr(String averagePayTimeStr) {
        this.averagePayTimeStr = averagePayTimeStr;
    }

    public int getDealCount() {
        return dealCount;
    }

    public void setDealCount(int dealCount) {
        this.dealCount = dealCount;
    }

    public int getReleaseCount() {
        return releaseCount;
    }

    public void setReleaseCount(int releaseCount) {
        this.releaseCount = releaseCount;
    }

    public String getDealRateStr() {
        return dealRateStr;
    }

    public void setDealRateStr(String dealRateStr) {
        this.dealRateStr = dealRateStr;
    }
}
