/*
 * Binds DriverSelectActivity's search box, refresh layout and list to views under a root view,
 * routes the search box's editor actions to onEditorAction and the close and clear buttons to
 * onClick, and undoes all of it in unbind. Views carrying listeners are kept here so unbind can
 * detach them after the activity's fields are nulled; a second unbind throws.
 */
package com.quadetia.moduleQuotation.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.moduleQuotation.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class DriverSelectActivity_ViewBinding implements Unbinder {
  private DriverSelectActivity target;

  private View etSearchView;
  private View tvRightBtnView;
  private View ivIconClearView;

  @UiThread
  public DriverSelectActivity_ViewBinding(DriverSelectActivity target) {
    // Searches the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverSelectActivity_ViewBinding(final DriverSelectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onEditorAction'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", EditText.class);
    etSearchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The activity's return value is passed straight through, so it alone decides whether the
        // action is consumed.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rvFleetList = Utils.findRequiredViewAsType(source, R.id.rvFleetList, "field 'rvFleetList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvRightBtn, "method 'onClick'");
    tvRightBtnView = view;
    // Both buttons share the debounced path into onClick, which branches on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIconClear, "method 'onClick'");
    ivIconClearView = view;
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
    DriverSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeat call hits the check above.
    this.target = null;

    target.etSearch = null;
    target.refreshLayout = null;
    target.rvFleetList = null;

    ((TextView) etSearchView).setOnEditorActionListener(null);
    etSearchView = null;
    tvRightBtnView.setOnClickListener(null);
    tvRightBtnView = null;
    ivIconClearView.setOnClickListener(null);
    ivIconClearView = null;
  }
}
