/*
 * Connects a BillStateAdapter.BillImageViewHolder to the views of its inflated row and releases
 * them again. The constructor looks up nine views by id in source and writes each one into the
 * matching holder field. unbind sets each of those fields back to null. Every lookup goes through
 * Utils.findRequiredViewAsType, which throws when the id is missing from the layout or the view
 * has another type, so the row layout must contain all nine ids.
 */
package com.quadetia.modulebill.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadetia.modulebill.R;

public class BillStateAdapter$BillImageViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null by unbind, which is how a repeated unbind is detected.
   */
  private BillStateAdapter.BillImageViewHolder target;

  @UiThread
  public BillStateAdapter$BillImageViewHolder_ViewBinding(BillStateAdapter.BillImageViewHolder target,
      View source) {
    this.target = target;

    target.ivImageTop = Utils.findRequiredViewAsType(source, R.id.ivImageTop, "field 'ivImageTop'", ImageView.class);
    target.rivCircle = Utils.findRequiredViewAsType(source, R.id.rivCircle, "field 'rivCircle'", ImageView.class);
    target.ivImageBottom = Utils.findRequiredViewAsType(source, R.id.ivImageBottom, "field 'ivImageBottom'", ImageView.class);
    target.tvBillState = Utils.findRequiredViewAsType(source, R.id.tvBillState, "field 'tvBillState'", TextView.class);
    target.tvContentTime = Utils.findRequiredViewAsType(source, R.id.tvContentTime, "field 'tvContentTime'", TextView.class);
    target.llImageLayout = Utils.findRequiredViewAsType(source, R.id.llImageLayout, "field 'llImageLayout'", LinearLayout.class);
    target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.ivImage1, "field 'ivImage1'", ImageView.class);
    target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.ivImage2, "field 'ivImage2'", ImageView.class);
    target.ivImage3 = Utils.findRequiredViewAsType(source, R.id.ivImage3, "field 'ivImage3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillStateAdapter.BillImageViewHolder target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImageTop = null;
    target.rivCircle = null;
    target.ivImageBottom = null;
    target.tvBillState = null;
    target.tvContentTime = null;
    target.llImageLayout = null;
    target.ivImage1 = null;
    target.ivImage2 = null;
    target.ivImage3 = null;
  }
}
