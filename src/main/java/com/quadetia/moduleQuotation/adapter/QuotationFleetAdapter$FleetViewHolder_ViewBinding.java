/*
 * Connects a QuotationFleetAdapter.FleetViewHolder to one inflated row and later disconnects it.
 * The constructor looks up the container and text view by id, stores them in the holder and sends
 * container clicks to the holder's onClick. unbind reverses each step, and only the first call
 * succeeds.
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

public class QuotationFleetAdapter$FleetViewHolder_ViewBinding implements Unbinder {
  private QuotationFleetAdapter.FleetViewHolder target;

  /**
   * Held so unbind can remove the click listener after the holder's field is already null.
   */
  private View llItemContainerView;

  @UiThread
  public QuotationFleetAdapter$FleetViewHolder_ViewBinding(
      final QuotationFleetAdapter.FleetViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llItemContainer, "field 'llItemContainer' and method 'onClick'");
    target.llItemContainer = Utils.castView(view, R.id.llItemContainer, "field 'llItemContainer'", LinearLayout.class);
    llItemContainerView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to the holder.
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
    QuotationFleetAdapter.FleetViewHolder target = this.target;
    // A repeated unbind lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItemContainer = null;
    target.tvValue = null;

    llItemContainerView.setOnClickListener(null);
    llItemContainerView = null;
  }
}
