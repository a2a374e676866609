/*
 * Wires the container of VehicleAdapter's add-entry row so that clicks reach the holder's onClick
 * through a debouncing listener. No view is stored on the holder; the container is kept here only
 * so unbind can detach the listener.
 */
package com.quadetia.modulecargo.releaseVehicle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.modulecargo.R;

public class VehicleAdapter$AddMoreViewHolder_ViewBinding implements Unbinder {
  private VehicleAdapter.AddMoreViewHolder target;

  private View clItemContainerView;

  @UiThread
  public VehicleAdapter$AddMoreViewHolder_ViewBinding(
      final VehicleAdapter.AddMoreViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws when the row layout lacks the container id, so a wrong layout fails when the holder
    // is created.
    view = Utils.findRequiredView(source, R.id.clItemContainer, "method 'onClick'");
    clItemContainerView = view;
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
    VehicleAdapter.AddMoreViewHolder target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listener drops its reference to the holder.
    clItemContainerView.setOnClickListener(null);
    clItemContainerView = null;
  }
}
