/*
 * Connects UploadImageFragment to its layout: looks up each view by id under the given source
 * view, stores sixteen of them in the fragment's fields, and attaches debounced click listeners to
 * fourteen, all forwarding to the fragment's single onClick. Two clickable views, ivGoBack and
 * tvCommit, get only a listener and no field, while tvActionBarTitle, tvUserName, tvIdCard and
 * tvCarNumber are stored without one. unbind undoes both halves and may run only once per binding.
 */
package com.quadetia.moduleuser.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.moduleuser.R;

public class UploadImageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses it to detect a repeated call.
   */
  private UploadImageFragment target;

  /**
   * Each view that has a listener is kept here, apart from the fragment's fields, so unbind can
   * detach listeners even from the two views the fragment never stores.
   */
  private View ivIdCardView;
  private View ivDriverLicenseView;
  private View ivAvatarView;
  private View ivQualificationLicenseView;
  private View ivRoadTransportView;
  private View tvExpireDataView;
  private View tvTravelDataView;
  private View tvEmploymentDataView;
  private View tvRoadDataView;
  private View ivDrivingLicenseView;
  private View ivRoadPermissionView;
  private View tvRoadTransportDataView;
  private View ivGoBackView;
  private View tvCommitView;

  /**
   * Every id is searched for under source; a missing view, or one of the wrong type, throws, and
   * the quoted description names the field or method in that error.
   */
  @UiThread
  public UploadImageFragment_ViewBinding(final UploadImageFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the fragment field where there is one,
    // and remembered for unbind.
    View view;
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivIdCard, "field 'ivIdCard' and method 'onClick'");
    target.ivIdCard = Utils.castView(view, R.id.ivIdCard, "field 'ivIdCard'", ImageView.class);
    ivIdCardView = view;
    // ButterKnife's DebouncingOnClickListener drops a click on any debounced view that follows
    // another before the main thread re-enables clicking, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onClick can tell the fourteen sources apart only
        // from that argument.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDriverLicense, "field 'ivDriverLicense' and method 'onClick'");
    target.ivDriverLicense = Utils.castView(view, R.id.ivDriverLicense, "field 'ivDriverLicense'", ImageView.class);
    ivDriverLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQualificationLicense, "field 'ivQualificationLicense' and method 'onClick'");
    target.ivQualificationLicense = Utils.castView(view, R.id.ivQualificationLicense, "field 'ivQualificationLicense'", ImageView.class);
    ivQualificationLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRoadTransport, "field 'ivRoadTransport' and method 'onClick'");
    target.ivRoadTransport = Utils.castView(view, R.id.ivRoadTransport, "field 'ivRoadTransport'", ImageView.class);
    ivRoadTransportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExpireData, "field 'tvExpireData' and method 'onClick'");
    target.tvExpireData = Utils.castView(view, R.id.tvExpireData, "field 'tvExpireData'", TextView.class);
    tvExpireDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTravelData, "field 'tvTravelData' and method 'onClick'");
    target.tvTravelData = Utils.castView(view, R.id.tvTravelData, "field 'tvTravelData'", TextView.class);
    tvTravelDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEmploymentData, "field 'tvEmploymentData' and method 'onClick'");
    target.tvEmploymentData = Utils.castView(view, R.id.tvEmploymentData, "field 'tvEmploymentData'", TextView.class);
    tvEmploymentDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRoadData, "field 'tvRoadData' and method 'onClick'");
    target.tvRoadData = Utils.castView(view, R.id.tvRoadData, "field 'tvRoadData'", TextView.class);
    tvRoadDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDrivingLicense, "field 'ivDrivingLicense' and method 'onClick'");
    target.ivDrivingLicense = Utils.castView(view, R.id.ivDrivingLicense, "field 'ivDrivingLicense'", ImageView.class);
    ivDrivingLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRoadPermission, "field 'ivRoadPermission' and method 'onClick'");
    target.ivRoadPermission = Utils.castView(view, R.id.ivRoadPermission, "field 'ivRoadPermission'", ImageView.class);
    ivRoadPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as an EditText with no click listener, unlike the TextViews bound around it.
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tvCarNumber, "field 'tvCarNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvRoadTransportData, "field 'tvRoadTransportData' and method 'onClick'");
    target.tvRoadTransportData = Utils.castView(view, R.id.tvRoadTransportData, "field 'tvRoadTransportData'", TextView.class);
    tvRoadTransportDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up only for its click; the description mentions just the method because the fragment
    // has no field for this view.
    view = Utils.findRequiredView(source, R.id.ivGoBack, "method 'onClick'");
    ivGoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommit, "method 'onClick'");
    tvCommitView = view;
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
    UploadImageFragment target = this.target;
    // target is cleared before anything else, so a second unbind fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment with no references to views of the old layout.
    target.tvActionBarTitle = null;
    target.tvUserName = null;
    target.tvIdCard = null;
    target.ivIdCard = null;
    target.ivDriverLicense = null;
    target.ivAvatar = null;
    target.ivQualificationLicense = null;
    target.ivRoadTransport = null;
    target.tvExpireData = null;
    target.tvTravelData = null;
    target.tvEmploymentData = null;
    target.tvRoadData = null;
    target.ivDrivingLicense = null;
    target.ivRoadPermission = null;
    target.tvCarNumber = null;
    target.tvRoadTransportData = null;

    // Each anonymous listener holds the fragment, so the listeners are removed before the kept
    // views are dropped as well.
    ivIdCardView.setOnClickListener(null);
    ivIdCardView = null;
    ivDriverLicenseView.setOnClickListener(null);
    ivDriverLicenseView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    ivQualificationLicenseView.setOnClickListener(null);
    ivQualificationLicenseView = null;
    ivRoadTransportView.setOnClickListener(null);
    ivRoadTransportView = null;
    tvExpireDataView.setOnClickListener(null);
    tvExpireDataView = null;
    tvTravelDataView.setOnClickListener(null);
    tvTravelDataView = null;
    tvEmploymentDataView.setOnClickListener(null);
    tvEmploymentDataView = null;
    tvRoadDataView.setOnClickListener(null);
    tvRoadDataView = null;
    ivDrivingLicenseView.setOnClickListener(null);
    ivDrivingLicenseView = null;
    ivRoadPermissionView.setOnClickListener(null);
    ivRoadPermissionView = null;
    tvRoadTransportDataView.setOnClickListener(null);
    tvRoadTransportDataView = null;
    ivGoBackView.setOnClickListener(null);
    ivGoBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
