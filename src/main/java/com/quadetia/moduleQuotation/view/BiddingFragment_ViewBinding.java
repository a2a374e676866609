package com.quadetia.moduleQuotation.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.moduleQuotation.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Binds the quotation tab page's views and clicks; BidCompleteFragment has no binding of its own
 * and is bound through this one.
 */
public class BiddingFragment_ViewBinding implements Unbinder {
  private BiddingFragment target;

  private View tvBiddingView;
  private View tvBidCompleteView;
  private View llSearchLayoutView;

  @UiThread
  public BiddingFragment_ViewBinding(final BiddingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvBidding, "field 'tvBidding' and method 'onClick'");
    target.tvBidding = Utils.castView(view, R.id.tvBidding, "field 'tvBidding'", TextView.class);
    tvBiddingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBidding = Utils.findRequiredViewAsType(source, R.id.ivBidding, "field 'ivBidding'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvBidComplete, "field 'tvBidComplete' and method 'onClick'");
    target.tvBidComplete = Utils.castView(view, R.id.tvBidComplete, "field 'tvBidComplete'", TextView.class);
    tvBidCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBidComplete = Utils.findRequiredViewAsType(source, R.id.ivBidComplete, "field 'ivBidComplete'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rvQuotationList = Utils.findRequiredViewAsType(source, R.id.rvQuotationList, "field 'rvQuotationList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llSearchLayout, "method 'onClick'");
    llSearchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BiddingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBidding = null;
    target.ivBidding = null;
    target.tvBidComplete = null;
    target.ivBidComplete = null;
    target.refreshLayout = null;
    target.rvQuotationList = null;

    tvBiddingView.setOnClickListener(null);
    tvBiddingView = null;
    tvBidCompleteView.setOnClickListener(null);
    tvBidCompleteView = null;
    llSearchLayoutView.setOnClickListener(null);
    llSearchLayoutView = null;
  }
}
