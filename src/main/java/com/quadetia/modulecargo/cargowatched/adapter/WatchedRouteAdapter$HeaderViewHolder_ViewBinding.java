package com.quadetia.modulecargo.cargowatched.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.modulecargo.R;

/**
 * Binds only the header's add button; the header keeps no view fields.
 */
public class WatchedRouteAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private WatchedRouteAdapter.HeaderViewHolder target;

  private View tvAddNewAttentionView;

  @UiThread
  public WatchedRouteAdapter$HeaderViewHolder_ViewBinding(
      final WatchedRouteAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    View view;
    // The view is looked up only to attach the click handler and is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tvAddNewAttention, "method 'onClick'");
    tvAddNewAttentionView = view;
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
    WatchedRouteAdapter.HeaderViewHolder target = this.target;
    // A second unbind fails here because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvAddNewAttentionView.setOnClickListener(null);
    tvAddNewAttentionView = null;
  }
}
