/*
 * Wires CargoQuotationActivity's view fields and event handlers to views found under a root view,
 * and later tears them down. The constructor looks up each required view by id, assigns it to the
 * activity's field, and attaches listeners: three text watchers forward afterTextChanged to a
 * handler per field, and eight debounced click listeners all call the activity's single onClick.
 * Each view that gets a listener is also kept in a private field here, so unbind can detach the
 * listener after the activity's own fields are cleared. unbind may run once; a second call throws.
 */
package com.quadetia.moduleQuotation.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.moduleQuotation.R;

public class CargoQuotationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses it as the already-cleared flag.
   */
  private CargoQuotationActivity target;

  /**
   * Listener-bearing views are kept here rather than read back from the activity, because unbind
   * nulls the activity's fields before it removes the listeners.
   */
  private View etContractNumberView;
  /**
   * The watcher instances are kept so the same object can be passed to removeTextChangedListener;
   * a new instance would not match.
   */
  private TextWatcher etContractNumberTextWatcher;
  private View etQuotationPerUnitView;
  private TextWatcher etQuotationPerUnitTextWatcher;
  private View etQuotationTotalView;
  private TextWatcher etQuotationTotalTextWatcher;
  private View tvQuotationConfirmView;
  private View ivIconSelectAgreementView;
  /**
   * The views from here to userAgreementView have no field on the activity and are kept only so
   * their click listeners can be cleared.
   */
  private View ivGoBackView;
  private View llQuotationTypeView;
  private View llFleetNameView;
  private View llDriverView;
  private View llPlateNumberView;
  private View userAgreementView;

  @UiThread
  public CargoQuotationActivity_ViewBinding(CargoQuotationActivity target) {
    // Uses the window's decor view as the search root, so the whole window is searched;
    // setContentView must already have run or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CargoQuotationActivity_ViewBinding(final CargoQuotationActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing under source or the view is not of
    // the given class; the quoted text names the field in that error.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvQuotationType = Utils.findRequiredViewAsType(source, R.id.tvQuotationType, "field 'tvQuotationType'", TextView.class);
    target.ivQuotationType = Utils.findRequiredViewAsType(source, R.id.ivQuotationType, "field 'ivQuotationType'", ImageView.class);
    target.tvFleetName = Utils.findRequiredViewAsType(source, R.id.tvFleetName, "field 'tvFleetName'", TextView.class);
    target.ivFleetName = Utils.findRequiredViewAsType(source, R.id.ivFleetName, "field 'ivFleetName'", ImageView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tvDriver, "field 'tvDriver'", TextView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tvPlateNumber, "field 'tvPlateNumber'", TextView.class);
    target.clContractNumber = Utils.findRequiredViewAsType(source, R.id.clContractNumber, "field 'clContractNumber'", ConstraintLayout.class);
    target.ivContractNumber = Utils.findRequiredViewAsType(source, R.id.ivContractNumber, "field 'ivContractNumber'", ImageView.class);
    target.tvContractUnit = Utils.findRequiredViewAsType(source, R.id.tvContractUnit, "field 'tvContractUnit'", TextView.class);
    // For a view that gets both a field and a listener, it is found once untyped, cast for the
    // field, and the raw reference kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.etContractNumber, "field 'etContractNumber' and method 'afterContractNumberTextChanged'");
    target.etContractNumber = Utils.castView(view, R.id.etContractNumber, "field 'etContractNumber'", EditText.class);
    etContractNumberView = view;
    // Only afterTextChanged forwards to the activity, so it sees the Editable once the edit is
    // complete; the other two callbacks stay empty.
    etContractNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterContractNumberTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etContractNumberTextWatcher);
    target.tvQuotationUnit = Utils.findRequiredViewAsType(source, R.id.tvQuotationUnit, "field 'tvQuotationUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etQuotationPerUnit, "field 'etQuotationPerUnit' and method 'afterUnitPriceTextChanged'");
    target.etQuotationPerUnit = Utils.castView(view, R.id.etQuotationPerUnit, "field 'etQuotationPerUnit'", EditText.class);
    etQuotationPerUnitView = view;
    etQuotationPerUnitTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterUnitPriceTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etQuotationPerUnitTextWatcher);
    view = Utils.findRequiredView(source, R.id.etQuotationTotal, "field 'etQuotationTotal' and method 'afterTotalPriceTextChanged'");
    target.etQuotationTotal = Utils.castView(view, R.id.etQuotationTotal, "field 'etQuotationTotal'", EditText.class);
    etQuotationTotalView = view;
    etQuotationTotalTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTotalPriceTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etQuotationTotalTextWatcher);
    // Confirm and the agreement icon get both a field and a click handler; every click handler
    // here calls the same target.onClick, which must tell views apart by id.
    view = Utils.findRequiredView(source, R.id.tvQuotationConfirm, "field 'tvQuotationConfirm' and method 'onClick'");
    target.tvQuotationConfirm = Utils.castView(view, R.id.tvQuotationConfirm, "field 'tvQuotationConfirm'", TextView.class);
    tvQuotationConfirmView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap on confirm reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iconSelectAgreement_iv, "field 'ivIconSelectAgreement' and method 'onClick'");
    target.ivIconSelectAgreement = Utils.castView(view, R.id.iconSelectAgreement_iv, "field 'ivIconSelectAgreement'", ImageView.class);
    ivIconSelectAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back, the selector rows and the agreement text get only a click listener; the activity keeps
    // no field for them.
    view = Utils.findRequiredView(source, R.id.ivGoBack, "method 'onClick'");
    ivGoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llQuotationType, "method 'onClick'");
    llQuotationTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFleetName, "method 'onClick'");
    llFleetNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDriver, "method 'onClick'");
    llDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPlateNumber, "method 'onClick'");
    llPlateNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userAgreement_tv, "method 'onClick'");
    userAgreementView = view;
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
    CargoQuotationActivity target = this.target;
    // A null target means unbind already ran; this turns a second call into a clear
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the check above catches any later call.
    this.target = null;

    // Dropping the activity's view references lets the views be collected with the window.
    target.tvActionBarTitle = null;
    target.tvQuotationType = null;
    target.ivQuotationType = null;
    target.tvFleetName = null;
    target.ivFleetName = null;
    target.tvAccount = null;
    target.tvDriver = null;
    target.tvPlateNumber = null;
    target.clContractNumber = null;
    target.ivContractNumber = null;
    target.tvContractUnit = null;
    target.etContractNumber = null;
    target.tvQuotationUnit = null;
    target.etQuotationPerUnit = null;
    target.etQuotationTotal = null;
    target.tvQuotationConfirm = null;
    target.ivIconSelectAgreement = null;

    ((TextView) etContractNumberView).removeTextChangedListener(etContractNumberTextWatcher);
    // With the watcher removed, the EditText no longer holds the anonymous watcher and through it
    // the activity, so both references can be dropped.
    etContractNumberTextWatcher = null;
    etContractNumberView = null;
    ((TextView) etQuotationPerUnitView).removeTextChangedListener(etQuotationPerUnitTextWatcher);
    etQuotationPerUnitTextWatcher = null;
    etQuotationPerUnitView = null;
    ((TextView) etQuotationTotalView).removeTextChangedListener(etQuotationTotalTextWatcher);
    etQuotationTotalTextWatcher = null;
    etQuotationTotalView = null;
    // Passing null detaches the debounced listener, whose anonymous class holds the activity.
    tvQuotationConfirmView.setOnClickListener(null);
    tvQuotationConfirmView = null;
    ivIconSelectAgreementView.setOnClickListener(null);
    ivIconSelectAgreementView = null;
    ivGoBackView.setOnClickListener(null);
    ivGoBackView = null;
    llQuotationTypeView.setOnClickListener(null);
    llQuotationTypeView = null;
    llFleetNameView.setOnClickListener(null);
    llFleetNameView = null;
    llDriverView.setOnClickListener(null);
    llDriverView = null;
    llPlateNumberView.setOnClickListener(null);
    llPlateNumberView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
  }
}
