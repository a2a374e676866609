/*
 * Binds CitySelectorDialogFragment's views. The constructor looks up three layouts, the
 * current-location text, the three tab selector texts and the recycler view. It sends clicks from
 * the three selectors, the top view and the cancel text to the fragment's single onClick. unbind
 * clears all eight fields, removes all five listeners, and throws if called again. Every listener
 * passes the clicked view to the same onClick, so the view is the only way to tell the sources
 * apart.
 */
package com.quadetia.modulecommon.widget.citypicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.modulecommon.R;

public class CitySelectorDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private CitySelectorDialogFragment target;

  /**
   * Each of these five view fields holds one click source, so that unbind can detach its listener
   * later.
   */
  private View view2131492903;

  private View view2131493031;

  private View view2131492911;

  private View view2131493124;

  private View view2131492933;

  @UiThread
  public CitySelectorDialogFragment_ViewBinding(final CitySelectorDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.llLocateLayout = Utils.findRequiredViewAsType(source, R.id.locateLayout_ll, "field 'llLocateLayout'", LinearLayout.class);
    target.llHistoryLayout = Utils.findRequiredViewAsType(source, R.id.historyLayout_ll, "field 'llHistoryLayout'", LinearLayout.class);
    target.llHistoryLocate = Utils.findRequiredViewAsType(source, R.id.historyLocate_ll, "field 'llHistoryLocate'", LinearLayout.class);
    target.tvCurrentLocation = Utils.findRequiredViewAsType(source, R.id.tvCurrentLocation, "field 'tvCurrentLocation'", TextView.class);
    // Each selector is found once and serves as both the field and the click source; castView
    // throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.provinceSelector_tv, "field 'tvProvinceSelector' and method 'onClick'");
    target.tvProvinceSelector = Utils.castView(view, R.id.provinceSelector_tv, "field 'tvProvinceSelector'", TextView.class);
    view2131493031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.citySelector_tv, "field 'tvCitySelector' and method 'onClick'");
    target.tvCitySelector = Utils.castView(view, R.id.citySelector_tv, "field 'tvCitySelector'", TextView.class);
    view2131492911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.districtSelector_tv, "field 'tvDistrictSelector' and method 'onClick'");
    target.tvDistrictSelector = Utils.castView(view, R.id.districtSelector_tv, "field 'tvDistrictSelector'", TextView.class);
    view2131492933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.locationRecyclerView = Utils.findRequiredViewAsType(source, R.id.locationData_rv, "field 'locationRecyclerView'", RecyclerView.class);
    // viewTop and the cancel text have no fragment field; only their listeners are kept, through
    // view2131493124 and view2131492903.
    view = Utils.findRequiredView(source, R.id.viewTop, "method 'onClick'");
    view2131493124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn_tv, "method 'onClick'");
    view2131492903 = view;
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
    CitySelectorDialogFragment target = this.target;
    // Checked before anything is cleared, so a second call throws without touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLocateLayout = null;
    target.llHistoryLayout = null;
    target.llHistoryLocate = null;
    target.tvCurrentLocation = null;
    target.tvProvinceSelector = null;
    target.tvCitySelector = null;
    target.tvDistrictSelector = null;
    target.locationRecyclerView = null;

    // Removing the listeners drops their references to the fragment, so views that outlive it no
    // longer reach it.
    view2131493031.setOnClickListener(null);
    view2131493031 = null;
    view2131492911.setOnClickListener(null);
    view2131492911 = null;
    view2131492933.setOnClickListener(null);
    view2131492933 = null;
    view2131493124.setOnClickListener(null);
    view2131493124 = null;
    view2131492903.setOnClickListener(null);
    view2131492903 = null;
  }
}
