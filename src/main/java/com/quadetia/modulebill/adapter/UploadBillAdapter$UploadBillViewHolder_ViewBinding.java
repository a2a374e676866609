/*
 * Connects an UploadBillAdapter.UploadBillViewHolder to its row views and wires two clicks back to
 * its onClick. Three views are stored into holder fields, while llContainerLayout is looked up
 * only to receive a listener. Both listeners are Butter Knife debouncing listeners that forward
 * the clicked view, so onClick tells them apart by id. unbind nulls the fields and removes both
 * listeners, and it throws if called a second time.
 */
package com.quadetia.modulebill.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.modulebill.R;

public class UploadBillAdapter$UploadBillViewHolder_ViewBinding implements Unbinder {
  private UploadBillAdapter.UploadBillViewHolder target;

  /**
   * Kept only so that unbind can remove the listener it set.
   */
  private View ivUploadBillClick;

  private View llContainerLayoutClick;

  @UiThread
  public UploadBillAdapter$UploadBillViewHolder_ViewBinding(
      final UploadBillAdapter.UploadBillViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvUploadBill = Utils.findRequiredViewAsType(source, R.id.tvUploadBill, "field 'tvUploadBill'", TextView.class);
    View view;
    // The view is looked up once, then both cast into the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.ivUploadBill, "field 'ivUploadBill' and method 'onClick'");
    target.ivUploadBill = Utils.castView(view, R.id.ivUploadBill, "field 'ivUploadBill'", ImageView.class);
    ivUploadBillClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llContainerLayout, "method 'onClick'");
    llContainerLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadBillAdapter.UploadBillViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvUploadBill = null;
    target.ivUploadBill = null;

    ivUploadBillClick.setOnClickListener(null);
    ivUploadBillClick = null;
    llContainerLayoutClick.setOnClickListener(null);
    llContainerLayoutClick = null;
  }
}
