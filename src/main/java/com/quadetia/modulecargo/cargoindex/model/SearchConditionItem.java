package com.quadetia.modulecargo.cargoindex.model;

/**
 * 检索弹框中的一行：type 0 货主名输入，1 分组标题（data 为 String），2 可选条件（data 为 SearchData）。
 */
public class SearchConditionItem {

    private int type;
    private Object data;

    public SearchConditionItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
