/*
 * Connects the views of a ForgetPassWordActivity layout to that activity's fields and sends their
 * events to its handlers, then undoes that wiring when asked. The constructor finds each view by
 * id under a root view and casts it into the matching target field. It attaches text watchers to
 * five inputs and debounced click listeners to five clickable views, and every one of them calls
 * back into the same target. Each view that receives a listener is also kept in a private field,
 * so unbind can detach that exact listener later. unbind may run only once, and it clears both the
 * target's fields and this object's own references.
 */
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
 * The target field also marks whether the bindings are live: it is non-null while bound and null
 * once unbind has run, which is what unbind checks.
 */
public class ForgetPassWordActivity_ViewBinding implements Unbinder {
  private ForgetPassWordActivity target;

  /**
   * This view is kept together with its watcher because removing a TextWatcher needs the same view
   * and the same watcher instance that were used when adding it; every other view/watcher field
   * pair here follows the same rule.
   */
  private View phoneNumberView;

  private TextWatcher phoneNumberTextWatcher;

  private View accountView;

  private TextWatcher accountTextWatcher;

  /**
   * Views that only get click listeners are stored solely so unbind can set those listeners back
   * to null.
   */
  private View verificationLayoutView;

  private View verifyCodeView;

  private TextWatcher verifyCodeTextWatcher;

  private View passWordView;

  private TextWatcher passWordTextWatcher;

  private View passWordConfirmView;

  private TextWatcher passWordConfirmTextWatcher;

  private View submitLayoutView;

  private View goBackView;

  private View customServiceLayoutView;

  private View voiceVerifyCodeView;

  /**
   * Searches from the window's decor view, so any id in the activity's content can be found. The
   * activity's content must already be set, because every lookup below is required.
   */
  @UiThread
  public ForgetPassWordActivity_ViewBinding(ForgetPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. If an id is missing or a view has the wrong type, Utils fails with
   * the quoted description, so binding stops at that view instead of leaving a null field.
   */
  @UiThread
  public ForgetPassWordActivity_ViewBinding(final ForgetPassWordActivity target, View source) {
    this.target = target;

    // One local is reused for each view that needs both a field and a listener, so the object cast
    // into the field is the same one stored for unbind.
    View view;
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvPhoneHint = Utils.findRequiredViewAsType(source, R.id.phoneHint_tv, "field 'tvPhoneHint'", TextView.class);
    // The description names both the field and the handler, so a failed lookup shows everything
    // that depended on this id.
    view = Utils.findRequiredView(source, R.id.phoneNumber_et, "field 'etPhoneNumber' and method 'afterPhoneTextChanged'");
    target.etPhoneNumber = Utils.castView(view, R.id.phoneNumber_et, "field 'etPhoneNumber'", EditText.class);
    phoneNumberView = view;
    phoneNumberTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Only afterTextChanged forwards anything; the other two callbacks are empty, so the
        // activity receives the whole edited text once each change has finished.
        target.afterPhoneTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(phoneNumberTextWatcher);
    target.tvAccountHint = Utils.findRequiredViewAsType(source, R.id.accountHint_tv, "field 'tvAccountHint'", TextView.class);
    target.tvVerifyCodeHint = Utils.findRequiredViewAsType(source, R.id.verifyCodeHint_tv, "field 'tvVerifyCodeHint'", TextView.class);
    target.tvPassWordHint = Utils.findRequiredViewAsType(source, R.id.passWordHint_tv, "field 'tvPassWordHint'", TextView.class);
    // The account input also goes to afterPhoneTextChanged, so that handler receives edits from
    // both the phone and the account fields.
    view = Utils.findRequiredView(source, R.id.account_et, "field 'etAccount' and method 'afterPhoneTextChanged'");
    target.etAccount = Utils.castView(view, R.id.account_et, "field 'etAccount'", EditText.class);
    accountView = view;
    accountTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterPhoneTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(accountTextWatcher);
    view = Utils.findRequiredView(source, R.id.verificationLayout_fl, "field 'flVerificationLayout' and method 'onClick'");
    target.flVerificationLayout = Utils.castView(view, R.id.verificationLayout_fl, "field 'flVerificationLayout'", FrameLayout.class);
    verificationLayoutView = view;
    // The debouncing listener ignores a click that arrives before the main thread has finished
    // handling the previous one, so a rapid double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here shares one onClick, and the view passed in is the only thing
        // that tells them apart.
        target.onClick(p0);
      }
    });
    target.tvGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.getVerifyCode_tv, "field 'tvGetVerifyCode'", TextView.class);
    target.ivVerifyCodeClipAnimation = Utils.findRequiredViewAsType(source, R.id.verifyCodeClipAnimation_iv, "field 'ivVerifyCodeClipAnimation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.verifyCode_et, "field 'etVerifyCode' and method 'afterTextChanged'");
    target.etVerifyCode = Utils.castView(view, R.id.verifyCode_et, "field 'etVerifyCode'", EditText.class);
    verifyCodeView = view;
    verifyCodeTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // The verification-code input goes to the general afterTextChanged handler, not to a
        // handler of its own.
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(verifyCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.passWord_et, "field 'etPassWord' and method 'afterPassWordTextChanged'");
    target.etPassWord = Utils.castView(view, R.id.passWord_et, "field 'etPassWord'", EditText.class);
    passWordView = view;
    passWordTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Password edits and password-confirmation edits go to two separate handlers, so each
        // field's changes arrive on their own path.
        target.afterPassWordTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(passWordTextWatcher);
    view = Utils.findRequiredView(source, R.id.passWordConfirm_et, "field 'edPassWordConfirm' and method 'afterPassWordConfirmTextChanged'");
    target.edPassWordConfirm = Utils.castView(view, R.id.passWordConfirm_et, "field 'edPassWordConfirm'", EditText.class);
    passWordConfirmView = view;
    passWordConfirmTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterPassWordConfirmTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(passWordConfirmTextWatcher);
    view = Utils.findRequiredView(source, R.id.submitLayout_ll, "field 'llSubmitLayout' and method 'onClick'");
    target.llSubmitLayout = Utils.castView(view, R.id.submitLayout_ll, "field 'llSubmitLayout'", LinearLayout.class);
    submitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivClipAnimation = Utils.findRequiredViewAsType(source, R.id.clipAnimation_iv, "field 'ivClipAnimation'", ImageView.class);
    target.tvSubmitText = Utils.findRequiredViewAsType(source, R.id.submitText_tv, "field 'tvSubmitText'", TextView.class);
    // The next three views are bound only for clicks. No activity field receives them, so the
    // fields of this object are their only references here.
    view = Utils.findRequiredView(source, R.id.ivGoBack, "method 'onClick'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customServiceLayout_ll, "method 'onClick'");
    customServiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voiceVerifyCode_tv, "method 'onClick'");
    voiceVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The target is read and set to null before any cleanup, so a second call throws
   * IllegalStateException instead of working on views that were already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    ForgetPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields stops it from holding the views after unbinding, and any
    // later use of those fields fails with a null reference.
    target.tvActionBarTitle = null;
    target.tvPhoneHint = null;
    target.etPhoneNumber = null;
    target.tvAccountHint = null;
    target.tvVerifyCodeHint = null;
    target.tvPassWordHint = null;
    target.etAccount = null;
    target.flVerificationLayout = null;
    target.tvGetVerifyCode = null;
    target.ivVerifyCodeClipAnimation = null;
    target.etVerifyCode = null;
    target.etPassWord = null;
    target.edPassWordConfirm = null;
    target.llSubmitLayout = null;
    target.ivClipAnimation = null;
    target.tvSubmitText = null;

    ((TextView) phoneNumberView).removeTextChangedListener(phoneNumberTextWatcher);
    // Each watcher is removed from its stored view on the line above before its reference is
    // dropped; if the reference were cleared first, there would be nothing left to pass to
    // removal.
    phoneNumberTextWatcher = null;
    phoneNumberView = null;
    ((TextView) accountView).removeTextChangedListener(accountTextWatcher);
    accountTextWatcher = null;
    accountView = null;
    // Setting the listener to null drops the view's reference to the anonymous listener, which in
    // turn holds the target activity.
    verificationLayoutView.setOnClickListener(null);
    verificationLayoutView = null;
    ((TextView) verifyCodeView).removeTextChangedListener(verifyCodeTextWatcher);
    verifyCodeTextWatcher = null;
    verifyCodeView = null;
    ((TextView) passWordView).removeTextChangedListener(passWordTextWatcher);
    passWordTextWatcher = null;
    passWordView = null;
    ((TextView) passWordConfirmView).removeTextChangedListener(passWordConfirmTextWatcher);
    passWordConfirmTextWatcher = null;
    passWordConfirmView = null;
    submitLayoutView.setOnClickListener(null);
    submitLayoutView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
    customServiceLayoutView.setOnClickListener(null);
    customServiceLayoutView = null;
    // This clears the last listener; after it, this object holds no views, no watchers and no
    // target.
    voiceVerifyCodeView.setOnClickListener(null);
    voiceVerifyCodeView = null;
  }
}
