package com.quadetia.modulebill.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.modulebill.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Binds the completed-bill list's views and routes the two header clicks to the fragment.
 */
public class CompletedBillFragment_ViewBinding implements Unbinder {
  private CompletedBillFragment target;

  private View tvLeftTextView;

  private View llSearchLayoutView;

  @UiThread
  public CompletedBillFragment_ViewBinding(final CompletedBillFragment target, View source) {
    this.target = target;

    View view;
    target.tvCompleteBill = Utils.findRequiredViewAsType(source, R.id.tvCompleteBill, "field 'tvCompleteBill'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLeftText, "field 'tvIncompleteBill' and method 'onClick'");
    target.tvIncompleteBill = Utils.castView(view, R.id.tvLeftText, "field 'tvIncompleteBill'", TextView.class);
    tvLeftTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCompleteBill = Utils.findRequiredViewAsType(source, R.id.ivCompleteBill, "field 'ivCompleteBill'", ImageView.class);
    target.completedBillRecyclerView = Utils.findRequiredViewAsType(source, R.id.completedBillRecyclerView, "field 'completedBillRecyclerView'", RecyclerView.class);
    target.llNetWorkErrorLayout = Utils.findRequiredViewAsType(source, R.id.llNetWorkErrorLayout, "field 'llNetWorkErrorLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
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
    CompletedBillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompleteBill = null;
    target.tvIncompleteBill = null;
    target.ivCompleteBill = null;
    target.completedBillRecyclerView = null;
    target.llNetWorkErrorLayout = null;
    target.refreshLayout = null;

    tvLeftTextView.setOnClickListener(null);
    tvLeftTextView = null;
    llSearchLayoutView.setOnClickListener(null);
    llSearchLayoutView = null;
  }
}
