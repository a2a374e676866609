/*
 * Connects AutheningFragment's annotated fields and click handler to the views under a given root,
 * and undoes that on unbind. The constructor looks up each id with Utils.findRequiredViewAsType,
 * which throws if a view is missing or of another type. It assigns the fields directly on the
 * fragment and installs a debounced click listener on ivGoBack that forwards to the fragment's
 * onClick. unbind clears the same fields and the listener, so one instance serves a single bind
 * and unbind cycle.
 */
package com.quadetia.moduleuser.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.moduleuser.R;

public class AutheningFragment_ViewBinding implements Unbinder {
    /**
     * ButterKnife.bind(this, rootView) in the fragment constructs this class; writing the fields
     * directly works because the fragment's bound fields are package-private in the same package.
     */
    @UiThread
    public AutheningFragment_ViewBinding(final AutheningFragment target, View source) {
        this.target = target;

        target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
        target.tvAuthening = Utils.findRequiredViewAsType(source, R.id.tvAuthening, "field 'tvAuthening'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
        target.tvExpireData = Utils.findRequiredViewAsType(source, R.id.tvExpireData, "field 'tvExpireData'", TextView.class);
        target.ivIdCard = Utils.findRequiredViewAsType(source, R.id.ivIdCard, "field 'ivIdCard'", ImageView.class);
        target.ivDriverLicense = Utils.findRequiredViewAsType(source, R.id.ivDriverLicense, "field 'ivDriverLicense'", ImageView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.ivQualificationLicense = Utils.findRequiredViewAsType(source, R.id.ivQualificationLicense, "field 'ivQualificationLicense'", ImageView.class);
        target.slAuthen = Utils.findRequiredViewAsType(source, R.id.slAuthen, "field 'slAuthen'", ScrollView.class);
        target.tvTravelData = Utils.findRequiredViewAsType(source, R.id.tvTravelData, "field 'tvTravelData'", TextView.class);
        target.tvEmploymentData = Utils.findRequiredViewAsType(source, R.id.tvEmploymentData, "field 'tvEmploymentData'", TextView.class);
        target.tvRoadData = Utils.findRequiredViewAsType(source, R.id.tvRoadData, "field 'tvRoadData'", TextView.class);
        target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tvCarNumber, "field 'tvCarNumber'", TextView.class);
        target.ivDrivingLicense = Utils.findRequiredViewAsType(source, R.id.ivDrivingLicense, "field 'ivDrivingLicense'", ImageView.class);
        target.ivRoadPermission = Utils.findRequiredViewAsType(source, R.id.ivRoadPermission, "field 'ivRoadPermission'", ImageView.class);
        target.tvRoadTransportData = Utils.findRequiredViewAsType(source, R.id.tvRoadTransportData, "field 'tvRoadTransportData'", TextView.class);
        target.ivRoadTransport = Utils.findRequiredViewAsType(source, R.id.ivRoadTransport, "field 'ivRoadTransport'", ImageView.class);
        // The fragment has no field for ivGoBack, so the view is kept here only so that unbind can
        // remove its listener.
        View view = Utils.findRequiredView(source, R.id.ivGoBack, "method 'onClick'");
        ivGoBackView = view;
        // DebouncingOnClickListener drops a click delivered before the main thread has run the
        // reset posted by the previous click, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    private AutheningFragment target;

    private View ivGoBackView;

    @Override
    @CallSuper
    public void unbind() {
        AutheningFragment target = this.target;
        // A second unbind fails here, because target is nulled before any field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvActionBarTitle = null;
        target.tvAuthening = null;
        target.tvUserName = null;
        target.tvIdCard = null;
        target.tvExpireData = null;
        target.ivIdCard = null;
        target.ivDriverLicense = null;
        target.ivAvatar = null;
        target.ivQualificationLicense = null;
        target.slAuthen = null;
        target.tvTravelData = null;
        target.tvEmploymentData = null;
        target.tvRoadData = null;
        target.tvCarNumber = null;
        target.ivDrivingLicense = null;
        target.ivRoadPermission = null;
        target.tvRoadTransportData = null;
        target.ivRoadTransport = null;

        // Removing the listener drops the view's reference to the anonymous class, which holds the
        // fragment.
        ivGoBackView.setOnClickListener(null);
        ivGoBackView = null;
    }
}
