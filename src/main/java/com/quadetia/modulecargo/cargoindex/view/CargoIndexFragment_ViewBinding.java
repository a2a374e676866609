/*
 * Connects a CargoIndexFragment's layout to its fields and its single click handler. The
 * constructor looks up each required view in source, stores eight of them in fragment fields, and
 * sends clicks from nine views to the fragment's onClick, which tells them apart by view id. Views
 * that carry a listener are also held in this object's own fields so that unbind can detach them.
 * unbind may run only once: it drops the target reference, nulls the fragment's fields, then
 * removes every listener, and a second call throws.
 */
package com.quadetia.modulecargo.cargoindex.view;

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

import com.quadetia.modulecargo.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CargoIndexFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bindings. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private CargoIndexFragment target;

  /**
   * This field and the eight like it hold each view that got a click listener, including views the
   * fragment has no field for, so unbind can reach them.
   */
  private View tvCargoWatchedView;

  private View tvLocationStartView;

  private View tvLocationEndView;

  private View ivStartLocationView;

  private View ivEndLocationView;

  private View tvMoreView;

  private View ivMoreView;

  private View flReleaseVehicleView;

  private View flDriverRouteView;

  /**
   * Must run on the UI thread. Every lookup is required: if an id is missing from source,
   * ButterKnife throws, and the quoted description names the field or method in the message.
   */
  @UiThread
  public CargoIndexFragment_ViewBinding(final CargoIndexFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvCargoWatched, "field 'tvCargoWatched' and method 'onClick'");
    target.tvCargoWatched = Utils.castView(view, R.id.tvCargoWatched, "field 'tvCargoWatched'", TextView.class);
    tvCargoWatchedView = view;
    // The debouncing listener ignores rapid repeat taps and forwards the clicked view to
    // target.onClick. The anonymous class captures the final target parameter, so the view holds a
    // reference to the fragment until its listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only need a field, so the lookup and the cast happen in one call and no listener
    // is attached.
    target.tvCargoIndex = Utils.findRequiredViewAsType(source, R.id.tvCargoIndex, "field 'tvCargoIndex'", TextView.class);
    target.ivCargoIndex = Utils.findRequiredViewAsType(source, R.id.ivCargoIndex, "field 'ivCargoIndex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvLocationStart, "field 'tvLocationStart' and method 'onClick'");
    target.tvLocationStart = Utils.castView(view, R.id.tvLocationStart, "field 'tvLocationStart'", TextView.class);
    tvLocationStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLocationEnd, "field 'tvLocationEnd' and method 'onClick'");
    target.tvLocationEnd = Utils.castView(view, R.id.tvLocationEnd, "field 'tvLocationEnd'", TextView.class);
    tvLocationEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.llNetWorkErrorLayout = Utils.findRequiredViewAsType(source, R.id.llNetWorkErrorLayout, "field 'llNetWorkErrorLayout'", LinearLayout.class);
    target.cargoRecyclerView = Utils.findRequiredViewAsType(source, R.id.cargoRecyclerView, "field 'cargoRecyclerView'", RecyclerView.class);
    // This view and the ones below have a click handler but no fragment field, so the local field
    // here is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.ivStartLocation, "method 'onClick'");
    ivStartLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEndLocation, "method 'onClick'");
    ivEndLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMore, "method 'onClick'");
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMore, "method 'onClick'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flReleaseVehicle, "method 'onClick'");
    flReleaseVehicleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flDriverRoute, "method 'onClick'");
    flDriverRouteView = view;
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
    CargoIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the other steps, so any later call fails at the null check
    // above.
    this.target = null;

    target.tvCargoWatched = null;
    target.tvCargoIndex = null;
    target.ivCargoIndex = null;
    target.tvLocationStart = null;
    target.tvLocationEnd = null;
    target.refreshLayout = null;
    target.llNetWorkErrorLayout = null;
    target.cargoRecyclerView = null;

    // Removing each listener releases the fragment reference captured by the anonymous listener,
    // and then the stored view is dropped.
    tvCargoWatchedView.setOnClickListener(null);
    tvCargoWatchedView = null;
    tvLocationStartView.setOnClickListener(null);
    tvLocationStartView = null;
    tvLocationEndView.setOnClickListener(null);
    tvLocationEndView = null;
    ivStartLocationView.setOnClickListener(null);
    ivStartLocationView = null;
    ivEndLocationView.setOnClickListener(null);
    ivEndLocationView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    flReleaseVehicleView.setOnClickListener(null);
    flReleaseVehicleView = null;
    flDriverRouteView.setOnClickListener(null);
    flDriverRouteView = null;
  }
}
