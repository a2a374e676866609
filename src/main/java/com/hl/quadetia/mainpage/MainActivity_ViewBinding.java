package com.hl.quadetia.mainpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hl.quadetia.R;

/**
 * Binds the bottom bar's tab layouts, icons and labels, and sends taps on the four tabs to the
 * activity's onClick.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View llBillIconLayoutClick;

  private View llOfferIconLayoutClick;

  private View llCargoIconLayoutClick;

  private View llUserIconLayoutClick;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llBillIconLayout, "field 'llBillIconLayout' and method 'onClick'");
    target.llBillIconLayout = Utils.castView(view, R.id.llBillIconLayout, "field 'llBillIconLayout'", LinearLayout.class);
    llBillIconLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOfferIconLayout, "field 'llOfferIconLayout' and method 'onClick'");
    target.llOfferIconLayout = Utils.castView(view, R.id.llOfferIconLayout, "field 'llOfferIconLayout'", LinearLayout.class);
    llOfferIconLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCargoIconLayout, "field 'llCargoIconLayout' and method 'onClick'");
    target.llCargoIconLayout = Utils.castView(view, R.id.llCargoIconLayout, "field 'llCargoIconLayout'", LinearLayout.class);
    llCargoIconLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llNavigateBar = Utils.findRequiredViewAsType(source, R.id.llNavigateBar, "field 'llNavigateBar'", LinearLayout.class);
    target.ivIconBill = Utils.findRequiredViewAsType(source, R.id.ivIconBill, "field 'ivIconBill'", ImageView.class);
    target.ivIconOffer = Utils.findRequiredViewAsType(source, R.id.ivIconOffer, "field 'ivIconOffer'", ImageView.class);
    target.ivIconCargo = Utils.findRequiredViewAsType(source, R.id.ivIconCargo, "field 'ivIconCargo'", ImageView.class);
    target.ivIconUser = Utils.findRequiredViewAsType(source, R.id.ivIconUser, "field 'ivIconUser'", ImageView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
    target.tvCargo = Utils.findRequiredViewAsType(source, R.id.tvCargo, "field 'tvCargo'", TextView.class);
    target.tvOffer = Utils.findRequiredViewAsType(source, R.id.tvOffer, "field 'tvOffer'", TextView.class);
    target.tvBill = Utils.findRequiredViewAsType(source, R.id.tvBill, "field 'tvBill'", TextView.class);
    // The user tab is bound only for its click, so its view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.llUserIconLayout, "method 'onClick'");
    llUserIconLayoutClick = view;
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
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBillIconLayout = null;
    target.llOfferIconLayout = null;
    target.llCargoIconLayout = null;
    target.llNavigateBar = null;
    target.ivIconBill = null;
    target.ivIconOffer = null;
    target.ivIconCargo = null;
    target.ivIconUser = null;
    target.tvUser = null;
    target.tvCargo = null;
    target.tvOffer = null;
    target.tvBill = null;

    llBillIconLayoutClick.setOnClickListener(null);
    llBillIconLayoutClick = null;
    llOfferIconLayoutClick.setOnClickListener(null);
    llOfferIconLayoutClick = null;
    llCargoIconLayoutClick.setOnClickListener(null);
    llCargoIconLayoutClick = null;
    llUserIconLayoutClick.setOnClickListener(null);
    llUserIconLayoutClick = null;
  }
}
