/*
 * Connects a QuotationVehicleAdapter.FleetViewHolder to one inflated row and later disconnects it.
 * The constructor finds the container and text view by id, assigns them to the holder and forwards
 * container clicks to the holder's onClick. unbind clears each of those again, and a second call
 * fails.
 */
package com.quadetia.moduleQuotation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.moduleQuotation.R;

public class QuotationVehicleAdapter$FleetViewHolder_ViewBinding implements Unbinder {
  private QuotationVehicleAdapter.FleetViewHolder target;

  /**
   * Retained so unbind can clear the click listener once the holder's field has been nulled.
   */
  private View llItemContainerView;

  @UiThread
  public QuotationVehicleAdapter$FleetViewHolder_ViewBinding(
      final QuotationVehicleAdapter.FleetViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llItemContainer, "field 'llItemContainer' and method 'onClick'");
    target.llItemContainer = Utils.castView(view, R.id.llItemContainer, "field 'llItemContainer'", LinearLayout.class);
    llItemContainerView = view;
    // The debouncing listener filters out rapid repeat clicks before calling the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationVehicleAdapter.FleetViewHolder target = this.target;
    // Reached on a repeated unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItemContainer = null;
    target.tvValue = null;

    llItemContainerView.setOnClickListener(null);
    llItemContainerView = null;
  }
}
