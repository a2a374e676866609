/*
 * Connects one row view of ReleaseVehicleAdapter's item holder to that holder. The constructor
 * finds the container and the number text view, stores them in the holder's fields and sends
 * container clicks to the holder's onClick through a debouncing listener. unbind undoes this, and
 * may be called only once.
 */
package com.quadetia.modulecargo.releaseVehicle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.modulecargo.R;

public class ReleaseVehicleAdapter$VehicleViewHolder_ViewBinding implements Unbinder {
  private ReleaseVehicleAdapter.VehicleViewHolder target;

  private View clItemContainerView;

  @UiThread
  public ReleaseVehicleAdapter$VehicleViewHolder_ViewBinding(
      final ReleaseVehicleAdapter.VehicleViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the row layout, so a layout missing the
    // container fails when the holder is built rather than on first click.
    view = Utils.findRequiredView(source, R.id.clItemContainer, "field 'clItemContainer' and method 'onClick'");
    target.clItemContainer = Utils.castView(view, R.id.clItemContainer, "field 'clItemContainer'", LinearLayout.class);
    // Kept only so unbind can remove the click listener from the same view later.
    clItemContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVehicleNumber = Utils.findRequiredViewAsType(source, R.id.tvVehicleNumber, "field 'tvVehicleNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseVehicleAdapter.VehicleViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clItemContainer = null;
    target.tvVehicleNumber = null;

    // Removing the listener drops the anonymous class's reference to the holder.
    clItemContainerView.setOnClickListener(null);
    clItemContainerView = null;
  }
}
