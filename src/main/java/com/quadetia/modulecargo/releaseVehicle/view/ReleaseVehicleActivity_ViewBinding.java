package com.quadetia.modulecargo.releaseVehicle.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.modulecargo.R;

/**
 * Binds the vehicle grid, the location and route views, and routes the back, location and
 * add-route clicks to the activity's onClick.
 */
public class ReleaseVehicleActivity_ViewBinding implements Unbinder {
  private ReleaseVehicleActivity target;

  private View ivGoBackView;

  private View tvCurrentLocationView;

  private View tvAddNewRouteView;

  @UiThread
  public ReleaseVehicleActivity_ViewBinding(ReleaseVehicleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseVehicleActivity_ViewBinding(final ReleaseVehicleActivity target, View source) {
    this.target = target;

    View view;
    target.rvVehicleList = Utils.findRequiredViewAsType(source, R.id.rvVehicleList, "field 'rvVehicleList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvCurrentLocation, "field 'tvCurrentLocation' and method 'onClick'");
    target.tvCurrentLocation = Utils.castView(view, R.id.tvCurrentLocation, "field 'tvCurrentLocation'", TextView.class);
    tvCurrentLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvUsualRoute = Utils.findRequiredViewAsType(source, R.id.tvUsualRoute, "field 'tvUsualRoute'", TextView.class);
    target.llUsualRouteLayout = Utils.findRequiredViewAsType(source, R.id.llUsualRouteLayout, "field 'llUsualRouteLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivGoBack, "method 'onClick'");
    ivGoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddNewRoute, "method 'onClick'");
    tvAddNewRouteView = view;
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
    ReleaseVehicleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVehicleList = null;
    target.tvCurrentLocation = null;
    target.tvActionBarTitle = null;
    target.tvUsualRoute = null;
    target.llUsualRouteLayout = null;

    ivGoBackView.setOnClickListener(null);
    ivGoBackView = null;
    tvCurrentLocationView.setOnClickListener(null);
    tvCurrentLocationView = null;
    tvAddNewRouteView.setOnClickListener(null);
    tvAddNewRouteView = null;
  }
}
