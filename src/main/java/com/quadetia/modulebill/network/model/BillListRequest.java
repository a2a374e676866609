package com.quadetia.modulebill.network.model;

/**
 * 运单列表的查询条件：运单状态、分页和搜索的单号。
 */
public class BillListRequest {

    private int states;//运单所属列表
    private int limit;//每页条数
    private int page;//页码，从1开始
    private String no;//车牌号码/司机姓名/线下合同号

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }
}
