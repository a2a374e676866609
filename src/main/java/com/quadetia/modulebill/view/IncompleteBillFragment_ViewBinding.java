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
 * Binds the incomplete-bill list's views and routes the two header clicks to the fragment.
 */
public class IncompleteBillFragment_ViewBinding implements Unbinder {
  private IncompleteBillFragment target;

  private View tvCompleteBillView;

  private View llSearchLayoutView;

  @UiThread
  public IncompleteBillFragment_ViewBinding(final IncompleteBillFragment target, View source) {
    this.target = target;

    View view;
    target.tvIncompleteBill = Utils.findRequiredViewAsType(source, R.id.tvLeftText, "field 'tvIncompleteBill'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCompleteBill, "field 'tvCompleteBill' and method 'onClick'");
    target.tvCompleteBill = Utils.castView(view, R.id.tvCompleteBill, "field 'tvCompleteBill'", TextView.class);
    tvCompleteBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivIncompleteBill = Utils.findRequiredViewAsType(source, R.id.ivIncompleteBill, "field 'ivIncompleteBill'", ImageView.class);
    target.incompleteBillRecyclerView = Utils.findRequiredViewAsType(source, R.id.incompleteBillRecyclerView, "field 'incompleteBillRecyclerView'", RecyclerView.class);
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
    IncompleteBillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIncompleteBill = null;
    target.tvCompleteBill = null;
    target.ivIncompleteBill = null;
    target.incompleteBillRecyclerView = null;
    target.llNetWorkErrorLayout = null;
    target.refreshLayout = null;

    tvCompleteBillView.setOnClickListener(null);
    tvCompleteBillView = null;
    llSearchLayoutView.setOnClickListener(null);
    llSearchLayoutView = null;
  }
}
