/*
 * Connects BillSearchActivity's annotated fields and handlers to the inflated views, and detaches
 * them again. The constructor looks up each required view, assigns the fields and installs
 * listeners that forward to the activity's onEditorAction and onClick. unbind clears the same
 * fields and listeners and may run only once.
 */
package com.quadetia.modulebill.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.modulebill.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class BillSearchActivity_ViewBinding implements Unbinder {
  private BillSearchActivity target;

  private View etSearchView;
  private View ivIconClearView;
  private View tvRightBtnView;

  @UiThread
  public BillSearchActivity_ViewBinding(BillSearchActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillSearchActivity_ViewBinding(final BillSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onEditorAction'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", EditText.class);
    etSearchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIconClear, "field 'ivIconClear' and method 'onClick'");
    target.ivIconClear = Utils.castView(view, R.id.ivIconClear, "field 'ivIconClear'", ImageView.class);
    ivIconClearView = view;
    // DebouncingOnClickListener drops clicks that arrive before the next frame after a handled
    // one, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.billRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrvBillList, "field 'billRecyclerView'", RecyclerView.class);
    // The right button is bound only for its click handler, so no field is set; the view is kept
    // only so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tvRightBtn, "method 'onClick'");
    tvRightBtnView = view;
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
    BillSearchActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivIconClear = null;
    target.refreshLayout = null;
    target.billRecyclerView = null;

    ((TextView) etSearchView).setOnEditorActionListener(null);
    etSearchView = null;
    ivIconClearView.setOnClickListener(null);
    ivIconClearView = null;
    tvRightBtnView.setOnClickListener(null);
    tvRightBtnView = null;
  }
}
