package com.quadetia.moduleuser.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.moduleuser.R;

/**
 * Wires views and listeners into the activity; unbind reverses every assignment and listener added
 * by the constructor.
 */
public class ValidatePhoneActivity_ViewBinding implements Unbinder {
  private ValidatePhoneActivity target;

  private View etPhoneNumberView;

  private TextWatcher etPhoneNumberTextWatcher;

  private View etVerifyCodeView;

  private TextWatcher etVerifyCodeTextWatcher;

  private View tvGetVerifyCodeView;

  private View llSubmitLayoutView;

  private View ivGoBackView;

  /**
   * Binds against the window's decor view, so the content view must already be set before this
   * runs.
   */
  @UiThread
  public ValidatePhoneActivity_ViewBinding(ValidatePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ValidatePhoneActivity_ViewBinding(final ValidatePhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, naming the field in
    // the message.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etPhoneNumber, "field 'etPhoneNumber' and method 'afterTextChanged'");
    target.etPhoneNumber = Utils.castView(view, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    etPhoneNumberView = view;
    // Both text fields forward to the same afterTextChanged, so either edit recomputes the submit
    // button state.
    etPhoneNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneNumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.etVerifyCode, "field 'etVerifyCode' and method 'afterTextChanged'");
    target.etVerifyCode = Utils.castView(view, R.id.etVerifyCode, "field 'etVerifyCode'", EditText.class);
    etVerifyCodeView = view;
    etVerifyCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etVerifyCodeTextWatcher);
    target.flVerificationLayout = Utils.findRequiredViewAsType(source, R.id.flVerificationLayout, "field 'flVerificationLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvGetVerifyCode, "field 'tvGetVerifyCode' and method 'onClick'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tvGetVerifyCode, "field 'tvGetVerifyCode'", TextView.class);
    tvGetVerifyCodeView = view;
    // Debouncing listeners drop rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivVerifyCodeClipAnimation = Utils.findRequiredViewAsType(source, R.id.ivVerifyCodeClipAnimation, "field 'ivVerifyCodeClipAnimation'", ImageView.class);
    target.ivClipAnimation = Utils.findRequiredViewAsType(source, R.id.ivClipAnimation, "field 'ivClipAnimation'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSubmitLayout, "field 'llSubmitLayout' and method 'onClick'");
    target.llSubmitLayout = Utils.castView(view, R.id.llSubmitLayout, "field 'llSubmitLayout'", LinearLayout.class);
    llSubmitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has only a click handler and no field, so it is kept solely to clear its
    // listener later.
    view = Utils.findRequiredView(source, R.id.ivGoBack, "method 'onClick'");
    ivGoBackView = view;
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
    ValidatePhoneActivity target = this.target;
    // A second unbind fails fast rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.etPhoneNumber = null;
    target.etVerifyCode = null;
    target.flVerificationLayout = null;
    target.tvGetVerifyCode = null;
    target.ivVerifyCodeClipAnimation = null;
    target.ivClipAnimation = null;
    target.tvSubmit = null;
    target.llSubmitLayout = null;

    ((TextView) etPhoneNumberView).removeTextChangedListener(etPhoneNumberTextWatcher);
    etPhoneNumberTextWatcher = null;
    etPhoneNumberView = null;
    ((TextView) etVerifyCodeView).removeTextChangedListener(etVerifyCodeTextWatcher);
    etVerifyCodeTextWatcher = null;
    etVerifyCodeView = null;
    tvGetVerifyCodeView.setOnClickListener(null);
    tvGetVerifyCodeView = null;
    llSubmitLayoutView.setOnClickListener(null);
    llSubmitLayoutView = null;
    ivGoBackView.setOnClickListener(null);
    ivGoBackView = null;
  }
}
