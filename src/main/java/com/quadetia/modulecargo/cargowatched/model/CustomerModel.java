package com.quadetia.modulecargo.cargowatched.model;

import java.util.List;

import javax.inject.Inject;

/**
 * Paging state for the watched-owner list; the list itself comes from injection, not the
 * constructor.
 */
public class CustomerModel {
    /**
     * Page size sent to the owner service; loadMore treats an empty page as the end.
     */
    public static final int PAGE_LIMIT_NUMBER = 10;

    private int currentPage;
    private int insertCount;
    private boolean isEndPage;

    @Inject
    List<CustomerItem> itemList;

    @Inject
    public CustomerModel(){

    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Called once per successful load-more, so after refresh (page 1) and two loads it reads 3.
     */
    public void addCurrentPage(){
        this.currentPage++;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getInsertCount() {
        return insertCount;
    }

    public void setInsertCount(int insertCount) {
        this.insertCount = insertCount;
    }

    public List<CustomerItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<CustomerItem> itemList) {
        this.itemList = itemList;
    }

    public boolean isEndPage() {
        return isEndPage;
    }

    public void setEndPage(boolean endPage) {
        isEndPage = endPage;
    }
}
