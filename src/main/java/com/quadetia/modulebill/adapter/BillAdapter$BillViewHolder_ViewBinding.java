/*
 * Binds the views of one bill card row to the fields of a BillAdapter.BillViewHolder, routes
 * clicks from five views to its single onClick method, and undoes both in unbind. The constructor
 * looks up each view by id in the row's root view. The five clickable views are also kept in
 * private fields so that unbind can detach their listeners. The constructor must run before
 * unbind, and unbind may run only once.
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

public class BillAdapter$BillViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BillAdapter.BillViewHolder target;

  /**
   * Kept only so unbind can remove its click listener; the constructor assigns clContainerLayout
   * here, and that view has no field on the holder.
   */
  private View view2131492913;

  private View view2131493154;

  private View view2131493171;

  private View view2131493196;

  private View view2131493242;

  @UiThread
  public BillAdapter$BillViewHolder_ViewBinding(final BillAdapter.BillViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvBillStatus = Utils.findRequiredViewAsType(source, R.id.tvBillStatus, "field 'tvBillStatus'", TextView.class);
    target.tvStartLocation = Utils.findRequiredViewAsType(source, R.id.tvStartLocation, "field 'tvStartLocation'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvEndLocation = Utils.findRequiredViewAsType(source, R.id.tvEndLocation, "field 'tvEndLocation'", TextView.class);
    target.tvCargoWeight = Utils.findRequiredViewAsType(source, R.id.tvCargoWeight, "field 'tvCargoWeight'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.tvCargoVolume = Utils.findRequiredViewAsType(source, R.id.tvCargoVolume, "field 'tvCargoVolume'", TextView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.tvPackageType = Utils.findRequiredViewAsType(source, R.id.tvPackageType, "field 'tvPackageType'", TextView.class);
    target.tvVehicleSize = Utils.findRequiredViewAsType(source, R.id.tvVehicleSize, "field 'tvVehicleSize'", TextView.class);
    target.tvVehicleType = Utils.findRequiredViewAsType(source, R.id.tvVehicleType, "field 'tvVehicleType'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tvUnitPrice, "field 'tvUnitPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvDealDate = Utils.findRequiredViewAsType(source, R.id.tvDealDate, "field 'tvDealDate'", TextView.class);
    // Each of the four clickable fields follows the same steps: the view is looked up once, cast
    // into the holder field, remembered here for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.tvDeparture, "field 'tvDeparture' and method 'onClick'");
    target.tvDeparture = Utils.castView(view, R.id.tvDeparture, "field 'tvDeparture'", TextView.class);
    view2131493196 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. Every listener in this constructor
    // forwards to the same target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUploadBill, "field 'tvUploadBill' and method 'onClick'");
    target.tvUploadBill = Utils.castView(view, R.id.tvUploadBill, "field 'tvUploadBill'", TextView.class);
    view2131493242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvComment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tvComment, "field 'tvComment'", TextView.class);
    view2131493171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvApplyGoodsReceipt, "field 'tvApplyGoodsReceipt' and method 'onClick'");
    target.tvApplyGoodsReceipt = Utils.castView(view, R.id.tvApplyGoodsReceipt, "field 'tvApplyGoodsReceipt'", TextView.class);
    view2131493154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The whole-row container gets a listener but no holder field, so only a click description is
    // passed.
    view = Utils.findRequiredView(source, R.id.clContainerLayout, "method 'onClick'");
    view2131492913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears this.target before touching the holder fields, so a repeat call throws instead of
    // running the clearing twice.
    BillAdapter.BillViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvCustomerName = null;
    target.tvBillStatus = null;
    target.tvStartLocation = null;
    target.ivArrow = null;
    target.tvEndLocation = null;
    target.tvCargoWeight = null;
    target.image1 = null;
    target.tvCargoVolume = null;
    target.image2 = null;
    target.tvPackageType = null;
    target.tvVehicleSize = null;
    target.tvVehicleType = null;
    target.tvUnitPrice = null;
    target.tvTotalPrice = null;
    target.tvDealDate = null;
    target.tvDeparture = null;
    target.tvUploadBill = null;
    target.tvComment = null;
    target.tvApplyGoodsReceipt = null;

    // Detaching the listeners drops the anonymous classes' references to target, which they
    // captured from the constructor's final parameter.
    view2131493196.setOnClickListener(null);
    view2131493196 = null;
    view2131493242.setOnClickListener(null);
    view2131493242 = null;
    view2131493171.setOnClickListener(null);
    view2131493171 = null;
    view2131493154.setOnClickListener(null);
    view2131493154 = null;
    view2131492913.setOnClickListener(null);
    view2131492913 = null;
  }
}
