/*
 * Binds WatchedCustomerActivity's title text, refresh layout and cargo list to views found by id,
 * and sends debounced back-button clicks to the activity's onClick; unbind undoes both steps. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. Bind once per view hierarchy and unbind exactly once.
 */
package com.quadetia.modulecargo.cargowatched.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.modulecargo.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class WatchedCustomerActivity_ViewBinding implements Unbinder {
  private WatchedCustomerActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back button.
   */
  private View view2131492992;

  @UiThread
  public WatchedCustomerActivity_ViewBinding(WatchedCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchedCustomerActivity_ViewBinding(final WatchedCustomerActivity target, View source) {
    this.target = target;

    View view;
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.cargoRecyclerView = Utils.findRequiredViewAsType(source, R.id.cargoRecyclerView, "field 'cargoRecyclerView'", RecyclerView.class);
    // The view is required, so a missing id fails here with an exception that names onClick.
    view = Utils.findRequiredView(source, R.id.ivGoBack, "method 'onClick'");
    view2131492992 = view;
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
    WatchedCustomerActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.refreshLayout = null;
    target.cargoRecyclerView = null;

    view2131492992.setOnClickListener(null);
    view2131492992 = null;
  }
}
