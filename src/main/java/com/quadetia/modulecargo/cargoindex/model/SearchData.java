package com.quadetia.modulecargo.cargoindex.model;

/**
 * 一个可选的检索条件；dataType 1 上午/下午，2 装货日期，3 车长，4 车型。
 */
public class SearchData {

    private String id;
    private String name;
    private boolean select;
    private int dataType;

    public SearchData(String id, String name, boolean select, int dataType) {
        this.id = id;
        this.name = name;
        this.select = select;
        this.dataType = dataType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getDataType() {
        return dataType;
    }
}
