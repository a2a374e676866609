/*
 * Wires a RegisterActivity to its layout. The constructor looks up each required view under the
 * source view, casts it, and stores it in the activity's fields. It then attaches focus, text and
 * click listeners that forward to the activity's handler methods. Each view that gets a listener
 * is also kept in a private field here, along with its TextWatcher where one is added, so unbind
 * can detach exactly those listeners later. unbind clears the activity's view fields and these
 * private references, and it can succeed only once per binding.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that the bindings
   * were already cleared.
   */
  private RegisterActivity target;

  /**
   * Each view field that follows holds a view with a listener, so unbind can still reach it after
   * the activity's own field is nulled. The paired TextWatcher fields keep the exact instance,
   * because removeTextChangedListener needs the same object that was added.
   */
  private View view2131492920;

  private TextWatcher view2131492920TextWatcher;

  private View view2131493180;

  private TextWatcher view2131493180TextWatcher;

  private View view2131493360;

  private TextWatcher view2131493360TextWatcher;

  /**
   * Views with only a click listener need just the view reference, with no watcher field.
   */
  private View view2131493357;

  private View view2131493169;

  private TextWatcher view2131493169TextWatcher;

  private View view2131493167;

  private TextWatcher view2131493167TextWatcher;

  private View view2131493192;

  private View view2131493078;

  private View view2131493356;

  private View view2131493365;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binds against the window's decor view, so every lookup searches the whole window content.
    // The activity must already have set its content view, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // view is reused for each view with a listener: it is found once, cast into the activity
    // field, saved in a private field, and then given its listeners.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvAccountHint = Utils.findRequiredViewAsType(source, R.id.accountHint_tv, "field 'tvAccountHint'", TextView.class);
    target.tvVerifyCodeHint = Utils.findRequiredViewAsType(source, R.id.verifyCodeHint_tv, "field 'tvVerifyCodeHint'", TextView.class);
    target.tvPassWordHint = Utils.findRequiredViewAsType(source, R.id.passWordHint_tv, "field 'tvPassWordHint'", TextView.class);
    // The account field gets three callbacks: focus changes, onTextChanged and afterTextChanged.
    // beforeTextChanged is left empty.
    view = Utils.findRequiredView(source, R.id.account_et, "field 'etAccount', method 'onFocusChange', method 'onTextChanged', and method 'afterTextChanged'");
    target.etAccount = Utils.castView(view, R.id.account_et, "field 'etAccount'", EditText.class);
    view2131492920 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view2131492920TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131492920TextWatcher);
    // The phone field forwards only afterTextChanged, and it goes to afterPhoneTextChanged rather
    // than the shared afterTextChanged.
    view = Utils.findRequiredView(source, R.id.phoneNumber_et, "field 'etPhoneNumber' and method 'afterPhoneTextChanged'");
    target.etPhoneNumber = Utils.castView(view, R.id.phoneNumber_et, "field 'etPhoneNumber'", EditText.class);
    view2131493180 = view;
    view2131493180TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterPhoneTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131493180TextWatcher);
    // The verify-code field sends its edits to the same afterTextChanged handler that the account
    // field uses.
    view = Utils.findRequiredView(source, R.id.verifyCode_et, "field 'etVerifyCode' and method 'afterTextChanged'");
    target.etVerifyCode = Utils.castView(view, R.id.verifyCode_et, "field 'etVerifyCode'", EditText.class);
    view2131493360 = view;
    view2131493360TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131493360TextWatcher);
    // Clicks go through DebouncingOnClickListener, which ignores further clicks until its posted
    // re-enable runs, so a rapid double tap reaches onClick once.
    view = Utils.findRequiredView(source, R.id.verificationLayout_fl, "field 'flVerificationLayout' and method 'onClick'");
    target.flVerificationLayout = Utils.castView(view, R.id.verificationLayout_fl, "field 'flVerificationLayout'", FrameLayout.class);
    view2131493357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without listeners only set the activity field and are not stored here, since unbind
    // has nothing to detach from them.
    target.tvGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.getVerifyCode_tv, "field 'tvGetVerifyCode'", TextView.class);
    target.ivVerifyCodeClipAnimation = Utils.findRequiredViewAsType(source, R.id.verifyCodeClipAnimation_iv, "field 'ivVerifyCodeClipAnimation'", ImageView.class);
    // Password edits call afterTextChanged first and then afterPassWordTextChanged, both with the
    // same Editable. The confirm field below follows the same order with its own handler.
    view = Utils.findRequiredView(source, R.id.passWord_et, "field 'etPassWord', method 'afterTextChanged', and method 'afterPassWordTextChanged'");
    target.etPassWord = Utils.castView(view, R.id.passWord_et, "field 'etPassWord'", EditText.class);
    view2131493169 = view;
    view2131493169TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
        target.afterPassWordTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131493169TextWatcher);
    view = Utils.findRequiredView(source, R.id.passWordConfirm_et, "field 'edPassWordConfirm', method 'afterTextChanged', and method 'afterPassWordConfirmTextChanged'");
    target.edPassWordConfirm = Utils.castView(view, R.id.passWordConfirm_et, "field 'edPassWordConfirm'", EditText.class);
    view2131493167 = view;
    view2131493167TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
        target.afterPassWordConfirmTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131493167TextWatcher);
    // The register layout shares the single onClick handler with the other clickable views, so the
    // activity must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.registerLayout_ll, "field 'llRegisterLayout' and method 'onClick'");
    target.llRegisterLayout = Utils.castView(view, R.id.registerLayout_ll, "field 'llRegisterLayout'", LinearLayout.class);
    view2131493192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivClipAnimation = Utils.findRequiredViewAsType(source, R.id.clipAnimation_iv, "field 'ivClipAnimation'", ImageView.class);
    target.tvRegisterText = Utils.findRequiredViewAsType(source, R.id.registerText_tv, "field 'tvRegisterText'", TextView.class);
    // These three views have no activity field; only the click handler is wired, so the private
    // reference is the only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.ivGoBack, "method 'onClick'");
    view2131493078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userAgreement_tv, "method 'onClick'");
    view2131493356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voiceVerifyCode_tv, "method 'onClick'");
    view2131493365 = view;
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
    // Reading target into a local and nulling the field before any other work makes a second
    // unbind throw IllegalStateException instead of clearing twice.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any activity code that runs after unbind
    // must not touch them.
    target.tvActionBarTitle = null;
    target.tvAccountHint = null;
    target.tvVerifyCodeHint = null;
    target.tvPassWordHint = null;
    target.etAccount = null;
    target.etPhoneNumber = null;
    target.etVerifyCode = null;
    target.flVerificationLayout = null;
    target.tvGetVerifyCode = null;
    target.ivVerifyCodeClipAnimation = null;
    target.etPassWord = null;
    target.edPassWordConfirm = null;
    target.llRegisterLayout = null;
    target.ivClipAnimation = null;
    target.tvRegisterText = null;

    // The account view needs both its focus listener and its watcher removed; each watcher is
    // removed using the instance saved when it was added.
    view2131492920.setOnFocusChangeListener(null);
    ((TextView) view2131492920).removeTextChangedListener(view2131492920TextWatcher);
    view2131492920TextWatcher = null;
    view2131492920 = null;
    ((TextView) view2131493180).removeTextChangedListener(view2131493180TextWatcher);
    view2131493180TextWatcher = null;
    view2131493180 = null;
    ((TextView) view2131493360).removeTextChangedListener(view2131493360TextWatcher);
    view2131493360TextWatcher = null;
    view2131493360 = null;
    // Click-only views just get a null click listener and lose their reference.
    view2131493357.setOnClickListener(null);
    view2131493357 = null;
    ((TextView) view2131493169).removeTextChangedListener(view2131493169TextWatcher);
    view2131493169TextWatcher = null;
    view2131493169 = null;
    ((TextView) view2131493167).removeTextChangedListener(view2131493167TextWatcher);
    view2131493167TextWatcher = null;
    view2131493167 = null;
    view2131493192.setOnClickListener(null);
    view2131493192 = null;
    view2131493078.setOnClickListener(null);
    view2131493078 = null;
    view2131493356.setOnClickListener(null);
    view2131493356 = null;
    view2131493365.setOnClickListener(null);
    view2131493365 = null;
  }
}
