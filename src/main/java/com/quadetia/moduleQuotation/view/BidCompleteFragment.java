package com.quadetia.moduleQuotation.view;

/**
 * 报价页 - 已完成：已成交、未成交和被驳回的报价，列表与竞价中一页相同。
 */
public class BidCompleteFragment extends BiddingFragment {

    public static BidCompleteFragment newInstance() {
        return new BidCompleteFragment();
    }

    @Override
    protected int getQuotationState() {
        return QUOTATION_STATE_COMPLETE;
    }

    @Override
    protected void onOtherTabClick() {
        ((BidCompleteListener) context).onBiddingClick();
    }

    public interface BidCompleteListener {
        void onBiddingClick();
    }
}
