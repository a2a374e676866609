/*
 * Lets the current user choose a user name and login password. It shows the current user's phone
 * number in groups, strips spaces typed into the three inputs, and enables the submit layout only
 * when all three inputs are non-empty. On submit it sends the values to the user service. Success
 * saves the updated current user as JSON in shared preferences and closes the screen, while
 * failure shows the extracted error message and leaves the screen open. The enabled state of
 * llSubmitLayout is shared between the input handlers, the request chain and the animation
 * helpers.
 */
package com.quadetia.moduleuser.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.hl.base.BaeActivity;
import com.hl.base.config.BaseApplication;
import com.hl.base.config.CurrentUser;
import com.hl.base.network.ApiRequestManager;
import com.hl.base.network.ResultMapConsumer;
import com.hl.base.network.utils.ApiTaskExceptionUtil;
import com.hl.base.third.rxjava.DaggerDisposablesComponent;
import com.hl.base.uitls.ToastUtil;
import com.hl.base.widget.WidgetUtils;
import com.quadetia.moduleuser.R;
import com.quadetia.moduleuser.R2;
import com.quadetia.moduleuser.network.UserServiceConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static butterknife.OnTextChanged.Callback.AFTER_TEXT_CHANGED;
import static butterknife.OnTextChanged.Callback.TEXT_CHANGED;

public class SetLoginPasswdActivity extends BaeActivity {

  @BindView(R2.id.etAccount)
  EditText etAccount;

  @BindView(R2.id.tvPhoneNumber)
  TextView tvPhoneNumber;

  @BindView(R2.id.etPassWord)
  EditText etPassWord;

  @BindView(R2.id.etPassWordConfirm)
  EditText etPassWordConfirm;

  @BindView(R2.id.tvActionBarTitle)
  TextView tvActionBarTitle;

  @BindView(R2.id.ivGoBack)
  ImageView ivGoBack;

  @BindView(R2.id.llSubmitLayout)
  LinearLayout llSubmitLayout;

  @BindView(R2.id.tvSubmit)
  TextView tvSubmit;

  @BindView(R2.id.ivClipAnimation)
  ImageView ivClipAnimation;       //剪切动画

  /**
   * Taken from the application in onCreate; updated and persisted after a successful submit.
   */
  private CurrentUser currentUser;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_set_login_passwd);
    ButterKnife.bind(this);
    DaggerDisposablesComponent.create().inject(this);

    ivGoBack.setVisibility(View.GONE);
    currentUser = BaseApplication.getInstance().getCurrentUser();
    tvActionBarTitle.setText("设置密码");
    // Formats the phone as 3-4-4 groups; for example, 12345678901 becomes "123 4567 8901".
    // substring(7, 11) throws if the phone has fewer than 11 characters, and any characters after
    // the eleventh are dropped.
    tvPhoneNumber.setText(currentUser.getPhone().substring(0, 3) + " " + currentUser.getPhone().substring(3, 7) + " " + currentUser.getPhone().substring(7, 11));
  }

  @OnClick({R2.id.ivGoBack, R2.id.llSubmitLayout})
  void onClick(View view) {
    // Dispatches by view id; for submit, the keyboard is hidden before validation and sending.
    int viewId = view.getId();
    if (viewId == R.id.ivGoBack) {
      finish();
    } else if (viewId == R.id.llSubmitLayout) {
      WidgetUtils.hideFocusKeyBroad(this);
      submitRequest();
    }
  }

  //监听输入账号
  @OnTextChanged(value = R2.id.etAccount, callback = TEXT_CHANGED)
  void afterTextChanged(Editable editable) {
    // setText with the cleaned string fires the text watchers again; that second pass finds no
    // space and does nothing, so one paste gives one toast. setSelection then puts the cursor
    // after the cleaned text.
    if (editable.toString().contains(" ")) {
      String str = editable.toString().replace(" ", "");
      etAccount.setText(str);
      etAccount.setSelection(str.length());
      ToastUtil.showCustumeToast(this, "用户名不能包含空格");
    }
  }

  @OnTextChanged(value = R2.id.etAccount, callback = AFTER_TEXT_CHANGED)
  void afterPhoneTextChanged(Editable editable) {
    // Account edits only recompute the submit state; space removal for this field is done by the
    // handler above.
    setConfirmButtonIsEnabled();
  }

  //监听输入密码
  @OnTextChanged(value = R2.id.etPassWord, callback = AFTER_TEXT_CHANGED)
  void afterPassWordTextChanged(Editable editable) {
    // The space branch skips the enable check, but its setText re-enters this handler with
    // space-free text, which takes the else branch and updates the button.
    if (editable.toString().contains(" ")) {
      String str = editable.toString().replace(" ", "");
      etPassWord.setText(str);
      etPassWord.setSelection(str.length());
      ToastUtil.showCustumeToast(this, "密码不能包含空格");
    } else {
      setConfirmButtonIsEnabled();
    }
  }

  //监听输入确认密码
  @OnTextChanged(value = R2.id.etPassWordConfirm, callback = AFTER_TEXT_CHANGED)
  void afterPassWordConfirmTextChanged(Editable editable) {
    if (editable.toString().contains(" ")) {
      String str = editable.toString().replace(" ", "");
      etPassWordConfirm.setText(str);
      etPassWordConfirm.setSelection(str.length());
      ToastUtil.showCustumeToast(this, "确认密码不能包含空格");
    } else {
      setConfirmButtonIsEnabled();
    }
  }


  /**
   * 用户名、密码和确认密码都不为空时启用提交按钮
   */
  private void setConfirmButtonIsEnabled() {
    // For example, account "a", password "b" and an empty confirmation give false, which disables
    // llSubmitLayout.
    boolean isEnabled =
      etAccount.getText().toString().length() > 0 && etPassWord.getText().toString().length() > 0 && etPassWordConfirm.getText().toString().length() > 0;

    llSubmitLayout.setEnabled(isEnabled);
  }

  private void submitRequest() {
    // Validation stops at the first empty field and shows a single toast for it.
    if (TextUtils.isEmpty(etAccount.getText())) {
      ToastUtil.showCustumeToast(this, "请输入用户名");
      return;
    }
    if (TextUtils.isEmpty(etPassWord.getText())) {
      ToastUtil.showCustumeToast(this, "请输入密码");
      return;
    }
    if (TextUtils.isEmpty(etPassWordConfirm.getText())) {
      ToastUtil.showCustumeToast(this, "请输入确认密码");
      return;
    }

    // fullName is sent only when the current user has a non-empty one. The password and
    // confirmation are sent as typed, with no comparison made here.
    Map<String, String> map = new HashMap<>();
    if(!TextUtils.isEmpty(currentUser.getFullName())){
      map.put("fullName", currentUser.getFullName());
    }
    map.put("userName", etAccount.getText().toString());
    map.put("password", etPassWord.getText().toString());
    map.put("confirmPassword", etPassWordConfirm.getText().toString());

    Observable observable = ApiRequestManager.getInstance()
      .createService(UserServiceConfig.class)
      .setLoginPassword(map)
      .subscribeOn(Schedulers.io())
      .delaySubscription(2, TimeUnit.SECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe(disposable -> {
        // The request starts on io two seconds after subscription. If the button is still enabled,
        // startSubmitAnimation disables it. A chain subscribed while the button is already
        // disabled disposes itself, so only one submit runs at a time.
        if (llSubmitLayout.isEnabled()) {
          startSubmitAnimation();
        } else {
          disposable.dispose();
        }
      })
      .observeOn(Schedulers.io())
      .map(new ResultMapConsumer(new Object()));

    // A successful call produces onNext and then onComplete; an error produces only onError.
    DisposableObserver observer = new DisposableObserver<Object>() {
      @Override
      public void onNext(Object o) {
        // Restores the button first, then marks the account as initialised, stores the typed user
        // name, and saves the whole current user as JSON under USER_INFO. commit writes
        // synchronously before the toast is shown.
        stopSubmitAnimation();
          currentUser.setIsInitAccount(false);
          currentUser.setUserName(etAccount.getText().toString());
        String userInfo = JSON.toJSONString(currentUser);
        SharedPreferences userPref = getSharedPreferences("UserConfig_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putString("USER_INFO", userInfo);
        editor.commit();

        ToastUtil.showCustumeToast(SetLoginPasswdActivity.this, "设置成功");
      }

      @Override
      public void onError(Throwable e) {
        // Errors end the stream without onComplete, so the screen stays open for another attempt.
        e.printStackTrace();
        stopSubmitAnimation();
        String errorMsg = ApiTaskExceptionUtil.extractExceptionMessage(e);
        ToastUtil.showCustumeToast(SetLoginPasswdActivity.this, errorMsg);
      }

      @Override
      public void onComplete() {
        // Reached only when the request succeeds, so the screen closes only after a successful
        // save.
        finish();
      }
    };
    // The observer is added to disposables before subscribing, so that container can dispose the
    // pending request.
    disposables.add(observer);
    // Delivery returns to the main thread because each observer callback touches views.
    observable.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
  }

  //开始提交判定 按钮动画
  private void startSubmitAnimation() {
    // The disabled state set here is what the doOnSubscribe check in submitRequest reads.
    llSubmitLayout.setEnabled(false);
    ivClipAnimation.setVisibility(View.VISIBLE);
    AnimationDrawable animationDrawable = (AnimationDrawable) ivClipAnimation.getDrawable();
    // The isRunning checks mean repeated start or stop calls do not restart or re-stop the frame
    // animation.
    if (!animationDrawable.isRunning()) {
      animationDrawable.start();
    }  //提交按钮动画

    tvSubmit.setText("提交中...");
  }

  //结束提交判定 按钮动画
  private void stopSubmitAnimation() {
    // Re-enabling here lets the user submit again after either a success or a failure.
    llSubmitLayout.setEnabled(true);
    ivClipAnimation.setVisibility(View.GONE);
    AnimationDrawable animationDrawable = (AnimationDrawable) ivClipAnimation.getDrawable();
    if (animationDrawable.isRunning()) {
      animationDrawable.stop();
    }  //提交按钮动画

    tvSubmit.setText("提交");
  }

}
