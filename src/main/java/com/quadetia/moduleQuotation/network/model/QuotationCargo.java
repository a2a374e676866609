/*
 * Extends the shared Cargo with the quotation attached to it and a float quotation count, and
 * passes the type parameter straight to Cargo. Java serialization of an instance also writes
 * quotation, so QuotationResponse must be serializable as well.
 */
package com.quadetia.moduleQuotation.network.model;

import com.quadetia.modulecommon.network.model.Cargo;
import com.quadetia.modulecommon.network.model.QuotationResponse;

import java.io.Serializable;

/**
 * 报价模块（货源数据 - 继承cargo）
 */

public class QuotationCargo<T> extends Cargo<T> implements Serializable {

    private QuotationResponse quotation;
    private float quotationCount;

    public QuotationResponse getQuotation() {
        return quotation;
    }

    public void setQuotation(QuotationResponse quotation) {
        this.quotation = quotation;
    }

    public float getQuotationCount() {
        return quotationCount;
    }

    public void setQuotationCount(float quotationCount) {
        this.quotationCount = quotationCount;
    }
}
