/*
 * Connects a LoginActivity layout to that activity's view fields and event handlers. The
 * constructor resolves each id under a root view, fills the target's fields, and attaches text
 * watchers to four inputs and debounced click listeners to eleven clickable views, storing each of
 * those views in a private field. Every click goes to the single target.onClick, so the activity
 * tells sources apart by the view passed in. Text changes go to three handlers, with the account
 * and verification-code inputs sharing afterTextChanged. unbind clears the activity's fields and
 * detaches each listener from its stored view, and it may run only once.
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
 * The target field also serves as the bound flag: non-null while bound, null after unbind, which
 * is how a repeated unbind is detected.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Fields ending in View hold the exact instances that listeners were attached to, because unbind
   * has to detach them from those same objects. goBackView and customServiceLayoutView are not
   * stored anywhere else.
   */
  private View phoneLoginView;

  private View phoneLoginSelectView;

  private View accountLoginView;

  private View accountSelectView;

  /**
   * Paired with accountTextWatcher, because removing a watcher needs the same watcher object that
   * was added.
   */
  private View accountView;

  private TextWatcher accountTextWatcher;

  private View passWordView;

  private TextWatcher passWordTextWatcher;

  private View phoneView;

  private TextWatcher phoneTextWatcher;

  private View verifyCodeView;

  private TextWatcher verifyCodeTextWatcher;

  private View verificationLayoutView;

  private View registerView;

  private View forgetPassWordView;

  private View voiceVerifyCodeView;

  private View loginLayoutView;

  private View goBackView;

  private View customServiceLayoutView;

  /**
   * Binds against the whole decor view, so this must be called after the activity's content view
   * is set, since every lookup below is required.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order and stop at the first missing or wrongly typed id, so a failure
   * leaves only the earlier target fields assigned.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    // Each view is looked up once, cast into its field, stored, and given a listener, so the field
    // and the listener refer to the same object.
    view = Utils.findRequiredView(source, R.id.phoneLogin_tv, "field 'tvPhoneLogin' and method 'onClick'");
    target.tvPhoneLogin = Utils.castView(view, R.id.phoneLogin_tv, "field 'tvPhoneLogin'", TextView.class);
    phoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The select icons are clickable as well as their labels, so tapping either the label or the
    // icon of an option reaches onClick, each with a different view.
    view = Utils.findRequiredView(source, R.id.phoneLoginSelect_iv, "field 'ivPhoneLoginSelect' and method 'onClick'");
    target.ivPhoneLoginSelect = Utils.castView(view, R.id.phoneLoginSelect_iv, "field 'ivPhoneLoginSelect'", ImageView.class);
    phoneLoginSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountLogin_tv, "field 'tvAccountLogin' and method 'onClick'");
    target.tvAccountLogin = Utils.castView(view, R.id.accountLogin_tv, "field 'tvAccountLogin'", TextView.class);
    accountLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountSelect_iv, "field 'ivAccountSelect' and method 'onClick'");
    target.ivAccountSelect = Utils.castView(view, R.id.accountSelect_iv, "field 'ivAccountSelect'", ImageView.class);
    accountSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAccountHint = Utils.findRequiredViewAsType(source, R.id.accountHint_tv, "field 'tvAccountHint'", TextView.class);
    // The account input and the verification-code input both call afterTextChanged, so that
    // handler receives edits from both fields through one method.
    view = Utils.findRequiredView(source, R.id.account_et, "field 'etAccount' and method 'afterTextChanged'");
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
        // Only afterTextChanged forwards anything; beforeTextChanged and onTextChanged stay empty,
        // so the handler sees each finished edit once.
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(accountTextWatcher);
    target.tvPassWordHint = Utils.findRequiredViewAsType(source, R.id.passWordHint_tv, "field 'tvPassWordHint'", TextView.class);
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
        target.afterPassWordTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(passWordTextWatcher);
    target.tvPhoneHint = Utils.findRequiredViewAsType(source, R.id.phoneHint_tv, "field 'tvPhoneHint'", TextView.class);
    // The phone input has its own handler, afterPhoneTextChanged, kept separate from the account
    // input's handler.
    view = Utils.findRequiredView(source, R.id.phone_et, "field 'etPhone' and method 'afterPhoneTextChanged'");
    target.etPhone = Utils.castView(view, R.id.phone_et, "field 'etPhone'", EditText.class);
    phoneView = view;
    phoneTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    target.tvVerifyCodeHint = Utils.findRequiredViewAsType(source, R.id.verifyCodeHint_tv, "field 'tvVerifyCodeHint'", TextView.class);
    // A second watcher is created for this field rather than reusing accountTextWatcher, because
    // each view keeps and later removes its own watcher instance.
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
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(verifyCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.verificationLayout_fl, "field 'flVerificationLayout' and method 'onClick'");
    target.flVerificationLayout = Utils.castView(view, R.id.verificationLayout_fl, "field 'flVerificationLayout'", FrameLayout.class);
    verificationLayoutView = view;
    // The debounced listener ignores a click that comes before the main thread has finished
    // handling the previous one, so one rapid double tap here triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.getVerifyCode_tv, "field 'tvGetVerifyCode'", TextView.class);
    target.ivVerifyCodeClipAnimation = Utils.findRequiredViewAsType(source, R.id.verifyCodeClipAnimation_iv, "field 'ivVerifyCodeClipAnimation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.register_tv, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.register_tv, "field 'tvRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPassWord_tv, "field 'tvForgetPassWord' and method 'onClick'");
    target.tvForgetPassWord = Utils.castView(view, R.id.forgetPassWord_tv, "field 'tvForgetPassWord'", TextView.class);
    forgetPassWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The voice-code view is both assigned to a field and given a click listener, so the activity
    // can reach it directly as well as react to taps on it.
    view = Utils.findRequiredView(source, R.id.voiceVerifyCode_tv, "field 'tvVoiceVerifyCode' and method 'onClick'");
    target.tvVoiceVerifyCode = Utils.castView(view, R.id.voiceVerifyCode_tv, "field 'tvVoiceVerifyCode'", TextView.class);
    voiceVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginLayout_ll, "field 'llLoginLayout' and method 'onClick'");
    target.llLoginLayout = Utils.castView(view, R.id.loginLayout_ll, "field 'llLoginLayout'", LinearLayout.class);
    loginLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivClipAnimation = Utils.findRequiredViewAsType(source, R.id.clipAnimation_iv, "field 'ivClipAnimation'", ImageView.class);
    target.tvLoginText = Utils.findRequiredViewAsType(source, R.id.loginText_tv, "field 'tvLoginText'", TextView.class);
    // The back view and the customer-service layout are bound only for clicks. No activity field
    // holds them, so only this object's fields reference them.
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
  }

  /**
   * Throws IllegalStateException on a second call, because the target is set to null before any
   * other cleanup happens.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared first, so it can no longer reach these views; the
    // private references below can still reach them to remove their listeners.
    target.tvActionBarTitle = null;
    target.tvPhoneLogin = null;
    target.ivPhoneLoginSelect = null;
    target.tvAccountLogin = null;
    target.ivAccountSelect = null;
    target.tvAccountHint = null;
    target.etAccount = null;
    target.tvPassWordHint = null;
    target.etPassWord = null;
    target.tvPhoneHint = null;
    target.etPhone = null;
    target.tvVerifyCodeHint = null;
    target.etVerifyCode = null;
    target.flVerificationLayout = null;
    target.tvGetVerifyCode = null;
    target.ivVerifyCodeClipAnimation = null;
    target.tvRegister = null;
    target.tvForgetPassWord = null;
    target.tvVoiceVerifyCode = null;
    target.llLoginLayout = null;
    target.ivClipAnimation = null;
    target.tvLoginText = null;

    // Setting the click listener to null drops the anonymous listener and, with it, that
    // listener's reference to the target activity.
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
    phoneLoginSelectView.setOnClickListener(null);
    phoneLoginSelectView = null;
    accountLoginView.setOnClickListener(null);
    accountLoginView = null;
    accountSelectView.setOnClickListener(null);
    accountSelectView = null;
    ((TextView) accountView).removeTextChangedListener(accountTextWatcher);
    // Each watcher is removed from its stored view on the line above before both references are
    // dropped; if they were cleared first, the view would keep a watcher that calls into the
    // unbound activity.
    accountTextWatcher = null;
    accountView = null;
    ((TextView) passWordView).removeTextChangedListener(passWordTextWatcher);
    passWordTextWatcher = null;
    passWordView = null;
    ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
    phoneTextWatcher = null;
    phoneView = null;
    ((TextView) verifyCodeView).removeTextChangedListener(verifyCodeTextWatcher);
    verifyCodeTextWatcher = null;
    verifyCodeView = null;
    // Click listeners on the remaining views are cleared in the same order they were attached in
    // the constructor.
    verificationLayoutView.setOnClickListener(null);
    verificationLayoutView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetPassWordView.setOnClickListener(null);
    forgetPassWordView = null;
    voiceVerifyCodeView.setOnClickListener(null);
    voiceVerifyCodeView = null;
    loginLayoutView.setOnClickListener(null);
    loginLayoutView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
    // This clears the last listener; after it, this object holds no views, no watchers and no
    // target.
    customServiceLayoutView.setOnClickListener(null);
    customServiceLayoutView = null;
  }
}
