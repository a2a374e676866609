/*
 * Binds the views of SetLoginPasswdActivity's layout into the activity's fields and wires its
 * click and text listeners, then undoes both in unbind. The constructor looks up each required
 * view by id under a source view, casts it, stores it on the target, and keeps its own reference
 * to every view that gets a listener so unbind can detach that listener later. Clicks on the back
 * button and the submit layout both go to target.onClick through debouncing listeners. The account
 * field drives two activity callbacks and each password field drives one. unbind works once; a
 * second call throws.
 */
package com.quadetia.moduleuser.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.moduleuser.R;

public class SetLoginPasswdActivity_ViewBinding implements Unbinder {
  private SetLoginPasswdActivity target;

  private View view2131493078;

  private View view2131493020;

  private TextWatcher view2131493020TextWatcher;

  private View view2131493023;

  private TextWatcher view2131493023TextWatcher;

  private View view2131493024;

  private TextWatcher view2131493024TextWatcher;

  private View view2131493121;

  @UiThread
  public SetLoginPasswdActivity_ViewBinding(SetLoginPasswdActivity target) {
    // Uses the window's decor view as the search root, so each id may sit anywhere in the window's
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetLoginPasswdActivity_ViewBinding(final SetLoginPasswdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is missing, so a layout
    // without this view fails binding here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.ivGoBack, "field 'ivGoBack' and method 'onClick'");
    target.ivGoBack = Utils.castView(view, R.id.ivGoBack, "field 'ivGoBack'", ImageView.class);
    view2131493078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etAccount, "field 'etAccount', method 'afterTextChanged', and method 'afterPhoneTextChanged'");
    target.etAccount = Utils.castView(view, R.id.etAccount, "field 'etAccount'", EditText.class);
    view2131493020 = view;
    // Each edit to the account field invokes two activity methods in turn: onTextChanged forwards
    // the text, cast to Editable by castParam, to target.afterTextChanged, and afterTextChanged
    // then hands the settled text to afterPhoneTextChanged.
    view2131493020TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.afterTextChanged(Utils.castParam(s, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterPhoneTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131493020TextWatcher);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etPassWord, "field 'etPassWord' and method 'afterPassWordTextChanged'");
    target.etPassWord = Utils.castView(view, R.id.etPassWord, "field 'etPassWord'", EditText.class);
    view2131493023 = view;
    // Only afterTextChanged forwards anything; the other two callbacks stay empty because
    // TextWatcher requires all three.
    view2131493023TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131493023TextWatcher);
    view = Utils.findRequiredView(source, R.id.etPassWordConfirm, "field 'etPassWordConfirm' and method 'afterPassWordConfirmTextChanged'");
    target.etPassWordConfirm = Utils.castView(view, R.id.etPassWordConfirm, "field 'etPassWordConfirm'", EditText.class);
    view2131493024 = view;
    view2131493024TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131493024TextWatcher);
    view = Utils.findRequiredView(source, R.id.llSubmitLayout, "field 'llSubmitLayout' and method 'onClick'");
    target.llSubmitLayout = Utils.castView(view, R.id.llSubmitLayout, "field 'llSubmitLayout'", LinearLayout.class);
    view2131493121 = view;
    // The submit layout shares target.onClick with the back button, so onClick must tell them
    // apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivClipAnimation = Utils.findRequiredViewAsType(source, R.id.ivClipAnimation, "field 'ivClipAnimation'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing anything makes a repeated unbind throw IllegalStateException
    // instead of clearing twice.
    SetLoginPasswdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoBack = null;
    target.tvActionBarTitle = null;
    target.etAccount = null;
    target.tvPhoneNumber = null;
    target.etPassWord = null;
    target.etPassWordConfirm = null;
    target.llSubmitLayout = null;
    target.ivClipAnimation = null;
    target.tvSubmit = null;

    // Listeners are detached through the saved view references because the target's fields were
    // nulled above; each watcher instance is kept because removeTextChangedListener needs the same
    // object that was added.
    view2131493078.setOnClickListener(null);
    view2131493078 = null;
    ((TextView) view2131493020).removeTextChangedListener(view2131493020TextWatcher);
    view2131493020TextWatcher = null;
    view2131493020 = null;
    ((TextView) view2131493023).removeTextChangedListener(view2131493023TextWatcher);
    view2131493023TextWatcher = null;
    view2131493023 = null;
    ((TextView) view2131493024).removeTextChangedListener(view2131493024TextWatcher);
    view2131493024TextWatcher = null;
    view2131493024 = null;
    view2131493121.setOnClickListener(null);
    view2131493121 = null;
  }
}
