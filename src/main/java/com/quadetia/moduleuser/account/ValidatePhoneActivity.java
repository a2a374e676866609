/*
 * Verifies the user's phone number by requesting an SMS code and submitting the entered code, then
 * records the result on the current user and persists it. onClick routes the back arrow, the
 * get-code button and the submit layout. getVerifyCode builds one RequestVerifyCodeTask on first
 * use, whose listener swaps the get-code text for an animation and restores it on failure or when
 * the countdown ends. submitRequest sends the code after a two-second delayed subscription. The
 * enabled flags of flVerificationLayout and llSubmitLayout serve as shared guards against repeated
 * requests while one is in progress.
 */
package com.quadetia.moduleuser.account;

import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.hl.base.third.umeng.annotations.MobMapItem;
import com.hl.base.third.umeng.annotations.OnMobMapClick;
import com.hl.base.uitls.CommonUtil;
import com.hl.base.uitls.ToastUtil;
import com.hl.base.widget.WidgetUtils;
import com.quadetia.modulecommon.network.task.RequestVerifyCodeTask;
import com.quadetia.moduleuser.R;
import com.quadetia.moduleuser.network.UserServiceConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ValidatePhoneActivity extends BaeActivity {

  /**
   * Countdown length in seconds; the task receives 60 * 1000 = 60000 ms in total with 1000 ms
   * ticks.
   */
  private static final int VERIFY_CODE_TIME = 60;


  @BindView((R.id.etPhoneNumber))
  EditText etPhoneNumber;
  @BindView(R.id.etVerifyCode)
  EditText etVerifyCode;

  @BindView(R.id.ivClipAnimation)
  ImageView ivClipAnimation;

  @BindView(R.id.llSubmitLayout)
  LinearLayout llSubmitLayout;

  // verify code layout
  @BindView(R.id.tvGetVerifyCode)
  TextView tvGetVerifyCode;

  @BindView(R.id.flVerificationLayout)
  FrameLayout flVerificationLayout;

  @BindView(R.id.ivVerifyCodeClipAnimation)
  ImageView ivVerifyCodeClipAnimation;

  //titleBar
  @BindView(R.id.tvActionBarTitle)
  TextView tvActionBarTitle;

  //depend
  private CurrentUser currentUser;

  @BindView(R.id.tvSubmit)
  TextView tvSubmit;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_validate_phone);
    ButterKnife.bind(this);

    DaggerDisposablesComponent.create().inject(this);

    tvActionBarTitle.setText("验证手机号");
    currentUser = BaseApplication.getInstance().getCurrentUser();
  }

  @OnClick({R.id.ivGoBack, R.id.tvGetVerifyCode, R.id.llSubmitLayout})
  void onClick(View view){
    switch (view.getId()){
      case R.id.ivGoBack:{
        finish();
      }break;

      case R.id.tvGetVerifyCode:{
        //hide keyboard
        WidgetUtils.hideFocusKeyBroad(ValidatePhoneActivity.this);

        // Enabled means no code request or countdown is active: startGetVerifyCodeClipAnimate
        // disables it, and only requestFailed and timeout enable it again, so taps during a
        // countdown do nothing.
        if(flVerificationLayout.isEnabled()){
          //check phone number
          if(!CommonUtil.isValidPhoneNumber(etPhoneNumber.getText().toString().replace(" ",""))) {
            ToastUtil.showCustumeToast(ValidatePhoneActivity.this, R.string.user_invalid_phoneNumber);
            return;
          }
          getVerifyCode();
        }
      }break;

      case R.id.llSubmitLayout:{
        //hide keyboard
        WidgetUtils.hideFocusKeyBroad(ValidatePhoneActivity.this);

        submitRequest();
      }break;
    }
  }

  @OnTextChanged(value = {R.id.etPhoneNumber, R.id.etVerifyCode}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void afterTextChanged(Editable editable){
    // Only checks that both fields are non-empty; the phone format is checked only when a code is
    // requested.
    boolean enabled = etPhoneNumber.getText().toString().length() > 0
        && etVerifyCode.getText().toString().length() > 0;
    llSubmitLayout.setEnabled(enabled);
  }

  @OnMobMapClick({
      @MobMapItem(event = "message_identifying_code", key = "request_mode", value = "validatePhone"),
      @MobMapItem(event = "message_identifying_code", key = "code_type", value = "text_message")
  })
  private void getVerifyCode(){
    // The task is created once and reused, so every later request goes through the same listener
    // and countdown settings.
    if(requestVerifyCodeTask == null){
      // create request task
      requestVerifyCodeTask = new RequestVerifyCodeTask(VERIFY_CODE_TIME * 1000L, 1000L, tvGetVerifyCode, disposables,
          new RequestVerifyCodeTask.RequestListener() {
            @Override
            public void beforeRequest() {

              // On the first request the container's WRAP_CONTENT width is replaced by the text's
              // current pixel width; later requests skip this because the width is no longer
              // WRAP_CONTENT.
              if(flVerificationLayout.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                flVerificationLayout.getLayoutParams().width = tvGetVerifyCode.getWidth();
              }

              startGetVerifyCodeClipAnimate();
            }

            @Override
            public void requestFailed(Throwable e) {
              stopGetVerifyCodeClipAnimate();
              flVerificationLayout.setEnabled(true);
              tvGetVerifyCode.setText("重新获取");
              ToastUtil.showCustumeToast(ValidatePhoneActivity.this, ApiTaskExceptionUtil.extractExceptionMessage(e));
            }

            @Override
            public void requestComplete() {
            }

            @Override
            public void requestSuccess(String s) {
              // Success only stops the animation; the container stays disabled, so a new code
              // cannot be requested until timeout enables it again.
              stopGetVerifyCodeClipAnimate();
            }

            @Override
            public void timeout() {
              stopGetVerifyCodeClipAnimate();
              flVerificationLayout.setEnabled(true);
              tvGetVerifyCode.setText("重新获取");
            }
          });
    }

    requestVerifyCodeTask.execute(UserServiceConfig.getValidatePhoneVerifyCodeURL(), null);
  }

  private void submitRequest(){

    // The service call is subscribed on the io scheduler but only after a two-second delay, while
    // doOnSubscribe below runs at once on the thread calling subscribe.
    Observable<String> observable = ApiRequestManager.getInstance().createService(UserServiceConfig.class)
        .validatePhoneNumber(etVerifyCode.getText().toString())
        .subscribeOn(Schedulers.io()).delaySubscription(2, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(disposable -> {
          // A disabled submit layout means a submit is already in progress, so the new
          // subscription is disposed before the delayed request goes out; otherwise the layout is
          // disabled by startSubmitAnimation.
          if (llSubmitLayout.isEnabled())
            startSubmitAnimation();
          else
            disposable.dispose();
        })
        .observeOn(Schedulers.io())
        .map(new ResultMapConsumer<>(""));

    DisposableObserver disposableObserver = new DisposableObserver<String>(){

      @Override
      public void onNext(String s) {
        stopSubmitAnimation();
        // After success the user object is updated, serialized to JSON as a whole and stored under
        // USER_INFO; commit writes synchronously before the toast appears.
        currentUser.setIsValiDatePhone(false);
        // save preference
        String userJson = JSON.toJSONString(currentUser);
        SharedPreferences.Editor editor = ValidatePhoneActivity.this
            .getSharedPreferences("UserConfig_pref", MODE_PRIVATE).edit();
        editor.putString("USER_INFO", userJson);
        editor.commit();

        ToastUtil.showCustumeToast(ValidatePhoneActivity.this, "验证成功");
      }

      @Override
      public void onError(Throwable e) {
        e.printStackTrace();
        stopSubmitAnimation();
        ToastUtil.showCustumeToast(ValidatePhoneActivity.this, ApiTaskExceptionUtil.extractExceptionMessage(e));
      }

      @Override
      public void onComplete() {
        // Runs only after a successful stream; onError ends the stream without onComplete, so a
        // failed submit leaves the screen open for a retry.
        finish();
      }
    };

    // Registered in disposables so this request can be disposed along with the others held there.
    disposables.add(disposableObserver);
    // Switching back to the main thread lets onNext, onError and onComplete touch views, since the
    // step before left the stream on the io scheduler.
    observable.observeOn(AndroidSchedulers.mainThread()).subscribe(disposableObserver);
  }

  private RequestVerifyCodeTask requestVerifyCodeTask;

  private void startSubmitAnimation(){
    //depress button
    llSubmitLayout.setEnabled(false);

    ivClipAnimation.setVisibility(View.VISIBLE);
    // The cast requires the ImageView's drawable to be an AnimationDrawable; any other drawable
    // throws ClassCastException here.
    AnimationDrawable animationDrawable = (AnimationDrawable) ivClipAnimation.getDrawable();
    if(!animationDrawable.isRunning())
      animationDrawable.start();
    tvSubmit.setText("提交中...");
  }

  private void stopSubmitAnimation(){
    // Re-enabled on both success and error, which lifts the guard checked in doOnSubscribe.
    llSubmitLayout.setEnabled(true);

    ivClipAnimation.setVisibility(View.GONE);
    AnimationDrawable animationDrawable = (AnimationDrawable) ivClipAnimation.getDrawable();
    if(animationDrawable.isRunning())
      animationDrawable.stop();
    tvSubmit.setText("提交");
  }

  private void startGetVerifyCodeClipAnimate(){
    ivVerifyCodeClipAnimation.setVisibility(View.VISIBLE);
    tvGetVerifyCode.setVisibility(View.INVISIBLE);
    AnimationDrawable animationDrawable = (AnimationDrawable) ivVerifyCodeClipAnimation.getDrawable();
    if(!animationDrawable.isRunning())
      animationDrawable.start();
    // Disabling the container is what makes onClick ignore further get-code taps until failure or
    // timeout.
    flVerificationLayout.setEnabled(false);
  }

  private void stopGetVerifyCodeClipAnimate(){
    // The container's enabled state is left unchanged here; each caller decides whether to
    // re-enable it.
    ivVerifyCodeClipAnimation.setVisibility(View.INVISIBLE);
    tvGetVerifyCode.setVisibility(View.VISIBLE);
    AnimationDrawable animationDrawable = (AnimationDrawable) ivVerifyCodeClipAnimation.getDrawable();
    if(animationDrawable.isRunning())
      animationDrawable.stop();
  }
}
