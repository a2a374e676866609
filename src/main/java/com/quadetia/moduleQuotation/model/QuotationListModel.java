package com.quadetia.moduleQuotation.model;

import com.quadetia.moduleQuotation.network.model.QuotationListResponse;

/**
 * 报价列表数据：列表返回数据加上最近一次加载更多插入的条数
 */
public class QuotationListModel extends QuotationListResponse {
    private int insertCount;//上一次加载更多插入的数据条数

    public int getInsertCount() {
        return insertCount;
    }

    public void setInsertCount(int insertCount) {
        this.insertCount = insertCount;
    }
}
