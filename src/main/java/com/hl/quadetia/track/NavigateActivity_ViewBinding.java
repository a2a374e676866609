/*
 * Binds NavigateActivity's title, map, tracking label and switch fields from its view tree, and
 * routes back-button clicks to the activity's onClick; unbind clears all of them.
 */
package com.hl.quadetia.track;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.hl.quadetia.R;
import com.suke.widget.SwitchButton;

public class NavigateActivity_ViewBinding implements Unbinder {
    private NavigateActivity target;

    /**
     * The back button view is kept so unbind can detach its click listener.
     */
    private View view2131231005;

    @UiThread
    public NavigateActivity_ViewBinding(NavigateActivity target) {
        // With only the activity given, the window's decor view is used as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NavigateActivity_ViewBinding(final NavigateActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception if the id is missing or the view has the
        // wrong type.
        target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.tvTracking = Utils.findRequiredViewAsType(source, R.id.tvTracking, "field 'tvTracking'", TextView.class);
        target.sbSwitchButton = Utils.findRequiredViewAsType(source, R.id.sbSwitchButton, "field 'sbSwitchButton'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.ivGoBack, "method 'onClick'");
        view2131231005 = view;
        // The debouncing listener drops clicks that arrive too quickly after a previous one.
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
        NavigateActivity target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvActionBarTitle = null;
        target.mapView = null;
        target.tvTracking = null;
        target.sbSwitchButton = null;

        view2131231005.setOnClickListener(null);
        view2131231005 = null;
    }
}
