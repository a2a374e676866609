package com.quadetia.modulecargo.cargowatched.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.modulecargo.R;

/**
 * Binds the route row's views and routes the container's click and long press and the delete
 * button's click to the holder.
 */
public class WatchedRouteAdapter$RouteViewHolder_ViewBinding implements Unbinder {
  private WatchedRouteAdapter.RouteViewHolder target;

  private View clItemContainerView;

  private View tvDeleteView;

  @UiThread
  public WatchedRouteAdapter$RouteViewHolder_ViewBinding(
      final WatchedRouteAdapter.RouteViewHolder target, View source) {
    this.target = target;

    View view;
    // The container is both a field and a listener source, so it is looked up once and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.clItemContainer, "field 'clItemContainer', method 'onClick', and method 'onLongClick'");
    target.clItemContainer = Utils.castView(view, R.id.clItemContainer, "field 'clItemContainer'", ConstraintLayout.class);
    clItemContainerView = view;
    // The debouncing listener drops clicks that arrive too close together, so one tap does not
    // fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The long press uses a plain listener, so it is not debounced.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    target.tvStartLocation = Utils.findRequiredViewAsType(source, R.id.tvStartLocation, "field 'tvStartLocation'", TextView.class);
    target.tvTargetLocation = Utils.findRequiredViewAsType(source, R.id.tvTargetLocation, "field 'tvTargetLocation'", TextView.class);
    target.tvCargoNumber = Utils.findRequiredViewAsType(source, R.id.tvCargoNumber, "field 'tvCargoNumber'", TextView.class);
    target.tvNumberCount = Utils.findRequiredViewAsType(source, R.id.tvNumberCount, "field 'tvNumberCount'", TextView.class);
    target.flNumberLayout = Utils.findRequiredViewAsType(source, R.id.flNumberLayout, "field 'flNumberLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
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
    WatchedRouteAdapter.RouteViewHolder target = this.target;
    // Unbinding twice is an error; the target is cleared first so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clItemContainer = null;
    target.tvStartLocation = null;
    target.tvTargetLocation = null;
    target.tvCargoNumber = null;
    target.tvNumberCount = null;
    target.flNumberLayout = null;
    target.tvDelete = null;

    // Listeners are detached so the views no longer hold references back to the holder.
    clItemContainerView.setOnClickListener(null);
    clItemContainerView.setOnLongClickListener(null);
    clItemContainerView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
