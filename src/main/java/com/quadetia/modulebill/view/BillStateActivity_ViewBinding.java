/*
 * Binds BillStateActivity's title, state header and state list to their views, and wires the back
 * icon to onClick. unbind clears those fields and the listener, and may be called only once.
 */
package com.quadetia.modulebill.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.modulebill.R;

public class BillStateActivity_ViewBinding implements Unbinder {
  private BillStateActivity target;

  private View ivGoBackView;

  @UiThread
  public BillStateActivity_ViewBinding(BillStateActivity target) {
    // The one-argument form uses the window's decor view as root, so setContentView must have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillStateActivity_ViewBinding(final BillStateActivity target, View source) {
    this.target = target;

    View view;
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvBillState = Utils.findRequiredViewAsType(source, R.id.tvBillState, "field 'tvBillState'", TextView.class);
    target.rvStateList = Utils.findRequiredViewAsType(source, R.id.rvStateList, "field 'rvStateList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivGoBack, "method 'onClick'");
    ivGoBackView = view;
    // The debounced listener forwards a click to the activity's onClick and drops repeat clicks
    // that arrive before the next frame.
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
    BillStateActivity target = this.target;
    // target is nulled here, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.tvBillState = null;
    target.rvStateList = null;

    ivGoBackView.setOnClickListener(null);
    ivGoBackView = null;
  }
}
