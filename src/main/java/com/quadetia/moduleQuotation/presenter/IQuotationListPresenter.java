/*
 * Contract for the quotation list: paged refresh and load-more, plus cancelling or repricing one
 * quotation identified by its list position. The MobMapItem annotations tag both edit actions with
 * an event name and a "type" key whose value is quotation_detail.
 */
package com.quadetia.moduleQuotation.presenter;

import com.hl.base.third.umeng.annotations.MobMapItem;
import com.quadetia.moduleQuotation.network.model.QuotationCargo;
import com.quadetia.moduleQuotation.network.model.QuotationCargoExtend;

public interface IQuotationListPresenter {
    void refreshQuotationList();

    void loadMoreQuotationList();

    @MobMapItem(event = "cancel_quotation", key = "type", value = "quotation_detail")
    void cancelQuotation(int quotationId, boolean isBigCargo, int position);

    @MobMapItem(event = "change_quotation", key = "type", value = "quotation_detail")
    void changeQuotation(String price, QuotationCargo<QuotationCargoExtend> cargo, int position);
}
