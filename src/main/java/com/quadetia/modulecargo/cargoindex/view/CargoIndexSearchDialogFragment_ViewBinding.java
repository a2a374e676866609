/*
 * Connects CargoIndexSearchDialogFragment's layout: it assigns rvArguments and sends clicks on
 * viewTop, tvReset and tvConfirm to the dialog's onClick. unbind clears that field, removes the
 * three listeners, and throws if it is called a second time.
 */
package com.quadetia.modulecargo.cargoindex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.modulecargo.R;

public class CargoIndexSearchDialogFragment_ViewBinding implements Unbinder {
  private CargoIndexSearchDialogFragment target;

  private View viewTopView;

  private View tvResetView;

  private View tvConfirmView;

  /**
   * Each lookup is required and throws if the id is missing from source. Each listener ignores
   * rapid repeat taps.
   */
  @UiThread
  public CargoIndexSearchDialogFragment_ViewBinding(final CargoIndexSearchDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvArguments = Utils.findRequiredViewAsType(source, R.id.rvArguments, "field 'rvArguments'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.viewTop, "method 'onClick'");
    viewTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReset, "method 'onClick'");
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClick'");
    tvConfirmView = view;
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
    CargoIndexSearchDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.rvArguments = null;

    // Removing the listeners releases the dialog reference captured by each anonymous listener.
    viewTopView.setOnClickListener(null);
    viewTopView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
