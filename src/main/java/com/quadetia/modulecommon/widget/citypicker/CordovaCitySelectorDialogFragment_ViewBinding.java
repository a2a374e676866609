/*
 * Binds the views of a city selector dialog fragment into its fields and sends clicks on the
 * province, city, district and cancel views to the fragment's single onClick method. The
 * constructor looks each view up by id under the given root view and stores it on the target. It
 * keeps the clickable views in its own fields so that unbind can later detach their listeners.
 * unbind must be called at most once, after which the fragment's bound fields are null again.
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

/**
 * The fragment passed in must declare every field assigned here with at least package visibility,
 * since they are written directly.
 */
public class CordovaCitySelectorDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null is the signal that bindings were already
     * cleared.
     */
    private CordovaCitySelectorDialogFragment target;

    /**
     * Clickable views kept only so unbind can remove the listeners set on them.
     */
    private View provinceSelectorView;
    private View citySelectorView;
    private View districtSelectorView;
    private View cancelBtnView;

    /**
     * source is the root view that contains every id used below; a required view that is missing
     * makes the lookup fail instead of leaving a null field.
     */
    @UiThread
    public CordovaCitySelectorDialogFragment_ViewBinding(final CordovaCitySelectorDialogFragment target, View source) {
        this.target = target;

        target.llLocateLayout = Utils.findRequiredViewAsType(source, R.id.locateLayout_ll, "field 'llLocateLayout'", LinearLayout.class);//当前位置布局
        target.llHistoryLayout = Utils.findRequiredViewAsType(source, R.id.historyLayout_ll, "field 'llHistoryLayout'", LinearLayout.class);//历史布局
        target.llHistoryLocate = Utils.findRequiredViewAsType(source, R.id.historyLocate_ll, "field 'llHistoryLocate'", LinearLayout.class);//历史父容器
        target.tvCurrentLocation = Utils.findRequiredViewAsType(source, R.id.tvCurrentLocation, "field 'tvCurrentLocation'", TextView.class);//当前地址

        // Looked up as a plain View first so the same instance can both be cast into the field and
        // receive the click listener.
        View provinceSelectorView = Utils.findRequiredView(source, R.id.provinceSelector_tv, "field 'tvProvinceSelector' and method 'onClick'");
        target.tvProvinceSelector = Utils.castView(provinceSelectorView, R.id.provinceSelector_tv, "field 'tvProvinceSelector'", TextView.class);//省
        this.provinceSelectorView = provinceSelectorView;
        // The debouncing listener ignores rapid repeat clicks, so one tap reaches onClick once;
        // onClick tells the views apart by the View it receives.
        provinceSelectorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View citySelectorView = Utils.findRequiredView(source, R.id.citySelector_tv, "field 'tvCitySelector' and method 'onClick'");
        target.tvCitySelector = Utils.castView(citySelectorView, R.id.citySelector_tv, "field 'tvCitySelector'", TextView.class);//市
        this.citySelectorView = citySelectorView;
        citySelectorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View districtSelectorView = Utils.findRequiredView(source, R.id.districtSelector_tv, "field 'tvDistrictSelector' and method 'onClick'");
        target.tvDistrictSelector = Utils.castView(districtSelectorView, R.id.districtSelector_tv, "field 'tvDistrictSelector'", TextView.class);//区县
        this.districtSelectorView = districtSelectorView;
        districtSelectorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.locationRecyclerView = Utils.findRequiredViewAsType(source, R.id.locationData_rv, "field 'locationRecyclerView'", RecyclerView.class);//recylerview

        // The cancel view has no field on the fragment; it is bound only for its click.
        View cancelBtnView = Utils.findRequiredView(source, R.id.cancelBtn_tv, "method 'onClick'");
        this.cancelBtnView = cancelBtnView;
        cancelBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CordovaCitySelectorDialogFragment target = this.target;
        // A second unbind call fails here instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the bindings count as released even while the rest of the
        // body runs.
        this.target = null;

        target.llLocateLayout = null;
        target.llHistoryLayout = null;
        target.llHistoryLocate = null;
        target.tvCurrentLocation = null;
        target.tvProvinceSelector = null;
        target.tvCitySelector = null;
        target.tvDistrictSelector = null;
        target.locationRecyclerView = null;
        // Listeners are removed because each one captures the fragment and would otherwise still
        // call into it.
        this.provinceSelectorView.setOnClickListener(null);
        this.provinceSelectorView = null;
        this.citySelectorView.setOnClickListener(null);
        this.citySelectorView = null;
        this.districtSelectorView.setOnClickListener(null);
        this.districtSelectorView = null;
        this.cancelBtnView.setOnClickListener(null);
        this.cancelBtnView = null;
    }
}
