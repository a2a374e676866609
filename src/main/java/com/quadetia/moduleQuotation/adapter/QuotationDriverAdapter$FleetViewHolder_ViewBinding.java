/*
 * Connects a QuotationDriverAdapter.FleetViewHolder to one inflated row and later disconnects it.
 * The constructor finds the container and text view by id, fills the holder's fields and routes
 * container clicks to the holder's onClick. unbind undoes each of those steps, and may run only
 * once.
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

public class QuotationDriverAdapter$FleetViewHolder_ViewBinding implements Unbinder {
  private QuotationDriverAdapter.FleetViewHolder target;

  /**
   * Kept so unbind can still detach the click listener after the holder's own field has been
   * cleared.
   */
  private View llItemContainerView;

  @UiThread
  public QuotationDriverAdapter$FleetViewHolder_ViewBinding(
      final QuotationDriverAdapter.FleetViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llItemContainer, "field 'llItemContainer' and method 'onClick'");
    target.llItemContainer = Utils.castView(view, R.id.llItemContainer, "field 'llItemContainer'", LinearLayout.class);
    llItemContainerView = view;
    // The debouncing listener drops rapid repeat clicks before calling the holder.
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
    QuotationDriverAdapter.FleetViewHolder target = this.target;
    // A second unbind fails here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItemContainer = null;
    target.tvValue = null;

    llItemContainerView.setOnClickListener(null);
    llItemContainerView = null;
  }
}
