package com.quadetia.modulebill.network.model;

import java.util.List;

/**
 * 评价货主页的数据：货主的成交统计和可选的评语。
 */
public class CommentResponse {

    private String organizationName;
    private String organizationPhone;
    private String averagePayCycle;//平均结算周期
    private int dealCount;//成交笔数
    private int releaseCount;//发货笔数
    private String dealRate;//成交率
    private List<CommentItem> comment;//可选评语

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getOrganizationPhone() {
        return organizationPhone;
    }

    public void setOrganizationPhone(String organizationPhone) {
        this.organizationPhone = organizationPhone;
    }

    public String getAveragePayCycle() {
        return averagePayCycle;
    }

    public void setAveragePayCycle(String averagePayCycle) {
        this.averagePayCycle = averagePayCycle;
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

    public String getDealRate() {
        return dealRate;
    }

    public void setDealRate(String dealRate) {
        this.dealRate = dealRate;
    }

    public List<CommentItem> getComment() {
        return comment;
    }

    public void setComment(List<CommentItem> comment) {
        this.comment = comment;
    }
}
