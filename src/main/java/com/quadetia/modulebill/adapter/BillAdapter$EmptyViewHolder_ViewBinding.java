/*
 * Binds the icon and message views of the empty-state row to a BillAdapter.EmptyViewHolder and
 * clears them again in unbind; no click handling is attached.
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

public class BillAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private BillAdapter.EmptyViewHolder target;

  @UiThread
  public BillAdapter$EmptyViewHolder_ViewBinding(BillAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.ivEmptyIcon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tvEmptyData, "field 'tvEmptyData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillAdapter.EmptyViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEmptyIcon = null;
    target.tvEmptyData = null;
  }
}
