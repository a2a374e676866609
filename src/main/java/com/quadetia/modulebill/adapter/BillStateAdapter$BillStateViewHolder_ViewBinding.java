/*
 * Binds the six views of a plain state row into a BillStateAdapter.BillStateViewHolder and clears
 * them on unbind. Each id must exist in the inflated layout with the named type, since
 * Utils.findRequiredViewAsType throws otherwise. unbind works only once: it nulls target first, so
 * a later call hits the null check and throws.
 */
package com.quadetia.modulebill.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadetia.modulebill.R;

public class BillStateAdapter$BillStateViewHolder_ViewBinding implements Unbinder {
  private BillStateAdapter.BillStateViewHolder target;

  @UiThread
  public BillStateAdapter$BillStateViewHolder_ViewBinding(BillStateAdapter.BillStateViewHolder target,
      View source) {
    this.target = target;

    target.ivImageTop = Utils.findRequiredViewAsType(source, R.id.ivImageTop, "field 'ivImageTop'", ImageView.class);
    target.rivCircle = Utils.findRequiredViewAsType(source, R.id.rivCircle, "field 'rivCircle'", ImageView.class);
    target.ivImageBottom = Utils.findRequiredViewAsType(source, R.id.ivImageBottom, "field 'ivImageBottom'", ImageView.class);
    target.tvBillState = Utils.findRequiredViewAsType(source, R.id.tvBillState, "field 'tvBillState'", TextView.class);
    target.tvContentTime = Utils.findRequiredViewAsType(source, R.id.tvContentTime, "field 'tvContentTime'", TextView.class);
    // tvAddress is the one view this row has that the image row lacks. It receives the waybill
    // number or an address when the row is bound.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillStateAdapter.BillStateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImageTop = null;
    target.rivCircle = null;
    target.ivImageBottom = null;
    target.tvBillState = null;
    target.tvContentTime = null;
    target.tvAddress = null;
  }
}
