/*
 * Binds CargoInfoActivity's view fields to the views of a layout and sends clicks from six views
 * to the activity's single onClick(View). unbind() undoes both steps. The constructor must run on
 * the UI thread after the content view exists, because every lookup is required and throws if an
 * id is missing or the view has the wrong class. The six clickable views are kept in fields so
 * unbind can detach their listeners. unbind then nulls the activity's view fields, and a second
 * call throws IllegalStateException.
 */
package com.quadetia.modulecargo.cargoinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.modulecargo.R;

public class CargoInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Null afterwards marks the binding as cleared.
   */
  private CargoInfoActivity target;

  /**
   * Each of these six fields keeps one clickable view, so unbind can remove its listener without
   * searching the layout again.
   */
  private View view2131493001;

  private View view2131493157;

  private View view2131492992;

  private View view2131493012;

  private View view2131493016;

  private View view2131492914;

  @UiThread
  public CargoInfoActivity_ViewBinding(CargoInfoActivity target) {
    // Searches from the window's decor view, so setContentView must already have run. Before that,
    // the first required lookup would throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CargoInfoActivity_ViewBinding(final CargoInfoActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent or the view is not a TextView, findRequiredViewAsType throws an
    // exception that names the field. A layout edit that drops an id therefore fails at bind time,
    // not later with a null.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    // ivRightIcon is both a field and a click target. It is found once, cast for the field, and
    // kept in view2131493001 for unbind.
    view = Utils.findRequiredView(source, R.id.ivRightIcon, "field 'ivRightIcon' and method 'onClick'");
    target.ivRightIcon = Utils.castView(view, R.id.ivRightIcon, "field 'ivRightIcon'", ImageView.class);
    view2131493001 = view;
    // The debouncing listener turns a rapid double tap into one call. Every bound click goes to
    // the same target.onClick, so the activity must tell the sources apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUndealCount = Utils.findRequiredViewAsType(source, R.id.tvUndealCount, "field 'tvUndealCount'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tvUnitPrice, "field 'tvUnitPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvStartLocation = Utils.findRequiredViewAsType(source, R.id.tvStartLocation, "field 'tvStartLocation'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvEndLocation = Utils.findRequiredViewAsType(source, R.id.tvEndLocation, "field 'tvEndLocation'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvCargoInfo = Utils.findRequiredViewAsType(source, R.id.tvCargoInfo, "field 'tvCargoInfo'", TextView.class);
    target.tvCargoName = Utils.findRequiredViewAsType(source, R.id.tvCargoName, "field 'tvCargoName'", TextView.class);
    target.tvLoadPartDate = Utils.findRequiredViewAsType(source, R.id.tvLoadPartDate, "field 'tvLoadPartDate'", TextView.class);
    target.tvPaymentWay = Utils.findRequiredViewAsType(source, R.id.tvPaymentWay, "field 'tvPaymentWay'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvRemarkInfo = Utils.findRequiredViewAsType(source, R.id.tvRemarkInfo, "field 'tvRemarkInfo'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tvCustomerPhone, "field 'tvCustomerPhone'", TextView.class);
    target.tvPaymentTime = Utils.findRequiredViewAsType(source, R.id.tvPaymentTime, "field 'tvPaymentTime'", TextView.class);
    target.tvTotalDealNumber = Utils.findRequiredViewAsType(source, R.id.tvTotalDealNumber, "field 'tvTotalDealNumber'", TextView.class);
    target.tvTotalSendNumber = Utils.findRequiredViewAsType(source, R.id.tvTotalSendNumber, "field 'tvTotalSendNumber'", TextView.class);
    target.tvDealProbability = Utils.findRequiredViewAsType(source, R.id.tvDealProbability, "field 'tvDealProbability'", TextView.class);
    target.ivFollowOwner = Utils.findRequiredViewAsType(source, R.id.ivFollowOwner, "field 'ivFollowOwner'", ImageView.class);
    target.tvFollowOwner = Utils.findRequiredViewAsType(source, R.id.tvFollowOwner, "field 'tvFollowOwner'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvApplyDeal, "field 'tvApplyDeal' and method 'onClick'");
    target.tvApplyDeal = Utils.castView(view, R.id.tvApplyDeal, "field 'tvApplyDeal'", TextView.class);
    view2131493157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ivGoBack, llContactOwner, llFollowOwner and clLocationLayout get no activity field. Only a
    // listener is attached, and the view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ivGoBack, "method 'onClick'");
    view2131492992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llContactOwner, "method 'onClick'");
    view2131493012 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFollowOwner, "method 'onClick'");
    view2131493016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clLocationLayout, "method 'onClick'");
    view2131492914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Call at most once, on the UI thread, typically when the activity is destroyed. After it
   * returns, the activity's view fields are null and the six views no longer call back.
   */
  @Override
  @CallSuper
  public void unbind() {
    CargoInfoActivity target = this.target;
    // This guard makes unbind one-shot. A repeat call fails here, before it touches the
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the view tree, so any later use of
    // them in the activity will throw NullPointerException.
    target.tvActionBarTitle = null;
    target.ivRightIcon = null;
    target.tvUndealCount = null;
    target.tvUnitPrice = null;
    target.tvTotalPrice = null;
    target.tvStartLocation = null;
    target.ivArrow = null;
    target.tvEndLocation = null;
    target.tvDistance = null;
    target.tvCargoInfo = null;
    target.tvCargoName = null;
    target.tvLoadPartDate = null;
    target.tvPaymentWay = null;
    target.tvCreateTime = null;
    target.tvRemarkInfo = null;
    target.tvCustomerName = null;
    target.tvCustomerPhone = null;
    target.tvPaymentTime = null;
    target.tvTotalDealNumber = null;
    target.tvTotalSendNumber = null;
    target.tvDealProbability = null;
    target.ivFollowOwner = null;
    target.tvFollowOwner = null;
    target.tvApplyDeal = null;

    // Clearing each listener breaks the path from the view back to the activity through the
    // anonymous listener that captured target.
    view2131493001.setOnClickListener(null);
    view2131493001 = null;
    view2131493157.setOnClickListener(null);
    view2131493157 = null;
    view2131492992.setOnClickListener(null);
    view2131492992 = null;
    view2131493012.setOnClickListener(null);
    view2131493012 = null;
    view2131493016.setOnClickListener(null);
    view2131493016 = null;
    view2131492914.setOnClickListener(null);
    view2131492914 = null;
  }
}
