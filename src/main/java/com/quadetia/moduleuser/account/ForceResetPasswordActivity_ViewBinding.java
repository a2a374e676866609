/*
 * Connects the activity's annotated fields and click handler to views found under a root view, and
 * disconnects them again. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it. For each of the three clickable views it installs a listener that
 * forwards to target.onClick. Those views are also kept in private fields so unbind can later
 * detach their listeners.
 */
package com.quadetia.moduleuser.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.moduleuser.R;

public class ForceResetPasswordActivity_ViewBinding implements Unbinder {
  private ForceResetPasswordActivity target;

  private View view2131493255;

  private View view2131493078;

  private View view2131492997;

  @UiThread
  public ForceResetPasswordActivity_ViewBinding(ForceResetPasswordActivity target) {
    // The decor view holds the content only after setContentView, so this must run after the
    // layout is set, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForceResetPasswordActivity_ViewBinding(final ForceResetPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'etOldPassword'", EditText.class);
    target.etPassWord = Utils.findRequiredViewAsType(source, R.id.etPassWord, "field 'etPassWord'", EditText.class);
    target.edPassWordConfirm = Utils.findRequiredViewAsType(source, R.id.erPassWordConfirm, "field 'edPassWordConfirm'", EditText.class);
    // The submit layout is both a field and a click source, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.submitLayout_ll, "field 'llSubmitLayout' and method 'onClick'");
    target.llSubmitLayout = Utils.castView(view, R.id.submitLayout_ll, "field 'llSubmitLayout'", LinearLayout.class);
    view2131493255 = view;
    // DebouncingOnClickListener collapses clicks that arrive in quick succession into one call to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivClipAnimation = Utils.findRequiredViewAsType(source, R.id.clipAnimation_iv, "field 'ivClipAnimation'", ImageView.class);
    target.tvSubmitText = Utils.findRequiredViewAsType(source, R.id.submitText_tv, "field 'tvSubmitText'", TextView.class);
    // The back arrow has no field, only a click listener; the view is kept just so unbind can
    // remove it.
    view = Utils.findRequiredView(source, R.id.ivGoBack, "method 'onClick'");
    view2131493078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customServiceLayout_ll, "method 'onClick'");
    view2131492997 = view;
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
    ForceResetPasswordActivity target = this.target;
    // target is cleared before anything else, so a second unbind call throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.etOldPassword = null;
    target.etPassWord = null;
    target.edPassWordConfirm = null;
    target.llSubmitLayout = null;
    target.ivClipAnimation = null;
    target.tvSubmitText = null;

    // Removing the listeners means the views no longer call onClick on the released activity.
    view2131493255.setOnClickListener(null);
    view2131493255 = null;
    view2131493078.setOnClickListener(null);
    view2131493078 = null;
    view2131492997.setOnClickListener(null);
    view2131492997 = null;
  }
}
