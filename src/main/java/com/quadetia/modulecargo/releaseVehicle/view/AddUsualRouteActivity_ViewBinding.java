package com.quadetia.modulecargo.releaseVehicle.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.modulecargo.R;

/**
 * Wires the title, both location labels and the four click targets of the activity by id. unbind
 * undoes all of it.
 */
public class AddUsualRouteActivity_ViewBinding implements Unbinder {
  private AddUsualRouteActivity target;

  /**
   * Each of these view fields holds a view that got a click listener, kept only so unbind can
   * remove it.
   */
  private View view2131492992;

  private View view2131493020;

  private View view2131493021;

  private View view2131493171;

  @UiThread
  public AddUsualRouteActivity_ViewBinding(AddUsualRouteActivity target) {
    // Binds against the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUsualRouteActivity_ViewBinding(final AddUsualRouteActivity target, View source) {
    this.target = target;

    View view;
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvStartLocation = Utils.findRequiredViewAsType(source, R.id.tvStartLocation, "field 'tvStartLocation'", TextView.class);
    target.tvTargetLocation = Utils.findRequiredViewAsType(source, R.id.tvTargetLocation, "field 'tvTargetLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivGoBack, "method 'onClick'");
    view2131492992 = view;
    // All four click targets route to the same onClick, which branches on the view id. The
    // debouncing listener drops repeat clicks that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llStarLocationLayout, "method 'onClick'");
    view2131493020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTargetLocationLayout, "method 'onClick'");
    view2131493021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClick'");
    view2131493171 = view;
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
    AddUsualRouteActivity target = this.target;
    // Calling unbind twice throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.tvStartLocation = null;
    target.tvTargetLocation = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131492992.setOnClickListener(null);
    view2131492992 = null;
    view2131493020.setOnClickListener(null);
    view2131493020 = null;
    view2131493021.setOnClickListener(null);
    view2131493021 = null;
    view2131493171.setOnClickListener(null);
    view2131493171 = null;
  }
}
