/*
 * Holds the paging state of a cargo list: the loaded items, the current page, whether the last
 * page is reached, the two address names from the latest response, and how many items the last
 * refresh or load-more inserted. The presenter writes this state after each response and the view
 * can read it.
 */
package com.quadetia.modulecargo.cargoindex.model;

import java.util.List;

import javax.inject.Inject;

public class CargoIndexModel {

    /**
     * Filled by field injection, and the module hands out a new empty ArrayList for each
     * injection.
     */
    @Inject List<CargoItem> cargoItemList;

    /**
     * Page size sent as the request limit on every refresh and every load-more.
     */
    public final static int PAGE_LIMIT_NUMBER = 10;

    /**
     * 是否最后一页
     */
    private boolean isEndPage;

    private int currentPage;

    private String fromAdrName;

    private String toAdrName;


    /**
     * 上一次刷新，加载更多后插入的数量
     */
    private int insertCount;

    @Inject
    public CargoIndexModel() {
    }

    public void addCurrentPage(){ currentPage++;}

    public boolean isIsEndPage() {
        return isEndPage;
    }

    public void setIsEndPage(boolean endPage) {
        isEndPage = endPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getFromAdrName() {
        return fromAdrName;
    }

    public void setFromAdrName(String fromAdrName) {
        this.fromAdrName = fromAdrName;
    }

    public String getToAdrName() {
        return toAdrName;
    }

    public void setToAdrName(String toAdrName) {
        this.toAdrName = toAdrName;
    }


    public List<CargoItem> getCargoItemList() {
        return cargoItemList;
    }

    public void setCargoItemList(List<CargoItem> cargoItemList) {
        this.cargoItemList = cargoItemList;
    }

    public int getInsertCount() {
        return insertCount;
    }

    public void setInsertCount(int insertCount) {
        this.insertCount = insertCount;
    }


}
