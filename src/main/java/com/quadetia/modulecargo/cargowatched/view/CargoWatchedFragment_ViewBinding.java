/*
 * Binds the views of a CargoWatchedFragment's layout to its fields and sends clicks on four of
 * them to the fragment's onClick. The constructor looks up each view by id under the source view
 * and casts it to the field's type. For each clickable view it also keeps the View in a private
 * field, so unbind can remove its listener later. unbind clears every field the constructor set
 * and detaches those listeners, and it works only once per binding.
 */
package com.quadetia.modulecargo.cargowatched.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.modulecargo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CargoWatchedFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null here means the bindings were already
   * released.
   */
  private CargoWatchedFragment target;

  /**
   * This and the three fields below hold the clickable views, kept only so unbind can remove their
   * click listeners.
   */
  private View view2131493160;

  private View view2131493227;

  private View view2131493228;

  private View view2131492976;

  @UiThread
  public CargoWatchedFragment_ViewBinding(final CargoWatchedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is of another
    // type; the quoted text names the field in that error.
    target.tvCargoWatched = Utils.findRequiredViewAsType(source, R.id.tvCargoWatched, "field 'tvCargoWatched'", TextView.class);
    target.ivCargoWatched = Utils.findRequiredViewAsType(source, R.id.ivCargoWatched, "field 'ivCargoWatched'", ImageView.class);
    // Clickable views are first found as plain Views and then cast, so the same object can be
    // stored in the field and given the listener; the text names both for errors.
    view = Utils.findRequiredView(source, R.id.tvCargoIndex, "field 'tvCargoIndex' and method 'onClick'");
    target.tvCargoIndex = Utils.castView(view, R.id.tvCargoIndex, "field 'tvCargoIndex'", TextView.class);
    view2131493160 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a runnable
    // posted to the view, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share the fragment's single onClick, which must tell them apart
        // by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWatchedCustomer, "field 'tvWatchedCustomer' and method 'onClick'");
    target.tvWatchedCustomer = Utils.castView(view, R.id.tvWatchedCustomer, "field 'tvWatchedCustomer'", TextView.class);
    view2131493227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWatchedRoute, "field 'tvWatchedRoute' and method 'onClick'");
    target.tvWatchedRoute = Utils.castView(view, R.id.tvWatchedRoute, "field 'tvWatchedRoute'", TextView.class);
    view2131493228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The refresh layouts and recycler views are only assigned here and get no listeners from this
    // binding.
    target.ownerRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ownerRefreshLayout, "field 'ownerRefreshLayout'", SmartRefreshLayout.class);
    target.customerRecyclerView = Utils.findRequiredViewAsType(source, R.id.customerRecyclerView, "field 'customerRecyclerView'", RecyclerView.class);
    target.routeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.routeRefreshLayout, "field 'routeRefreshLayout'", SmartRefreshLayout.class);
    target.routeRecyclerView = Utils.findRequiredViewAsType(source, R.id.routeRecyclerView, "field 'routeRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivAddWatchItem, "field 'ivAddWatchItem' and method 'onClick'");
    target.ivAddWatchItem = Utils.castView(view, R.id.ivAddWatchItem, "field 'ivAddWatchItem'", ImageView.class);
    view2131492976 = view;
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
    CargoWatchedFragment target = this.target;
    // A second unbind fails fast here instead of calling methods on listener fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to this view tree, so the views can be
    // collected even if the fragment object outlives them.
    target.tvCargoWatched = null;
    target.ivCargoWatched = null;
    target.tvCargoIndex = null;
    target.tvWatchedCustomer = null;
    target.tvWatchedRoute = null;
    target.ownerRefreshLayout = null;
    target.customerRecyclerView = null;
    target.routeRefreshLayout = null;
    target.routeRecyclerView = null;
    target.ivAddWatchItem = null;

    // Removing each listener also drops its captured reference to the fragment held by the view.
    view2131493160.setOnClickListener(null);
    view2131493160 = null;
    view2131493227.setOnClickListener(null);
    view2131493227 = null;
    view2131493228.setOnClickListener(null);
    view2131493228 = null;
    view2131492976.setOnClickListener(null);
    view2131492976 = null;
  }
}
