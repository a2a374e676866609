/*
 * Binds a FleetSelectActivity's search box, refresh layout and fleet list to its fields, and
 * routes search-key actions and clicks on two buttons to the activity's handlers. The constructor
 * looks up each view by id and fails if one is missing. It keeps the three views that got
 * listeners so unbind can detach them later. Call unbind once, after construction; a second call
 * throws.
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

public class FleetSelectActivity_ViewBinding implements Unbinder {
  private FleetSelectActivity target;

  private View etSearchView;

  private View tvRightBtnView;

  private View ivIconClearView;

  @UiThread
  public FleetSelectActivity_ViewBinding(FleetSelectActivity target) {
    // Searches the activity's whole decor view, so every id must be present in its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FleetSelectActivity_ViewBinding(final FleetSelectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onEditorAction'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", EditText.class);
    etSearchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onEditorAction(textView, actionId, event);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rvFleetList = Utils.findRequiredViewAsType(source, R.id.rvFleetList, "field 'rvFleetList'", RecyclerView.class);
    // tvRightBtn and ivIconClear get no field and share one onClick, which receives the clicked
    // view to tell them apart.
    view = Utils.findRequiredView(source, R.id.tvRightBtn, "method 'onClick'");
    tvRightBtnView = view;
    // Drops repeat clicks fired in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIconClear, "method 'onClick'");
    ivIconClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FleetSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of nulling fields twice.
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
