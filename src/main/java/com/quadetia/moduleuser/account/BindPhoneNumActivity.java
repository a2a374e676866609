/*
 * Screen that binds a phone number to the current user: the user enters a number, requests a
 * verification code, then submits both. Text changes in either field toggle the submit layout, and
 * clicks route through onClick to getVerifyCode or submitRequest. Each of those drives a clip
 * animation whose start and stop methods also flip the enabled state that blocks repeat requests.
 * getVerifyCode first reports an analytics event through MobclickAgentAspect, using a join point
 * built once in the static block, then reuses one lazily created RequestVerifyCodeTask. A
 * successful submit stores the updated user as JSON in preferences and closes the screen when the
 * stream completes.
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
import com.hl.base.third.umeng.aspectj.MobclickAgentAspect;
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

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BindPhoneNumActivity extends BaeActivity {

    /**
     * Countdown length in seconds; getVerifyCode passes it as 60 * 1000 = 60000 ms, with a 1000 ms
     * step.
     */
    private static final int VERIFY_CODE_TIME = 60; //验证码显示时间


    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.etVerifyCode)
    EditText etVerifyCode;
    @BindView(R.id.tvGetVerifyCode)
    TextView tvGetVerifyCode;
    @BindView(R.id.ivVerifyCodeClipAnimation)
    ImageView ivVerifyCodeClipAnimation;
    @BindView(R.id.flVerificationLayout)
    FrameLayout flVerificationLayout;
    @BindView(R.id.ivClipAnimation)
    ImageView ivClipAnimation;
    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.llSubmitLayout)
    LinearLayout llSubmitLayout;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Created on the first code request and reused afterwards, so its listener and views are wired
     * only once.
     */
    private RequestVerifyCodeTask requestVerifyCodeTask;
    private CurrentUser currentUser;
    /**
     * Static join point and cached annotation read by getVerifyCode when it reports the analytics
     * event; the annotation is filled lazily on first use.
     */
    private static JoinPoint.StaticPart getVerifyCodeJoinPoint;
    private static Annotation onMobMapClickAnnotation;

    static {
        initJoinPoints();
    }

    /**
     * Describes execution of the no-argument, void getVerifyCode method (modifier flag 2 is
     * private in java.lang.reflect.Modifier), so each call can hand MobclickAgentAspect a join
     * point.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("BindPhoneNumActivity.java", BindPhoneNumActivity.class);
        getVerifyCodeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getVerifyCode", "com.quadetia.moduleuser.account.BindPhoneNumActivity", "", "", "", "void"), 125);
    }

    @OnTextChanged(value = {R.id.etPhoneNumber, R.id.etVerifyCode}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        // Submit is enabled only when both fields hold at least one character, so a typed number
        // with an empty code leaves it disabled. Spaces are not stripped here, so a field holding
        // only spaces still counts.
        boolean isEnable = etPhoneNumber.getText().toString().length() > 0 && etVerifyCode.getText().toString().length() > 0;
        llSubmitLayout.setEnabled(isEnable);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_num);
        ButterKnife.bind(this);
        DaggerDisposablesComponent.create().inject(this);
        tvActionBarTitle.setText("绑定手机号");
        // The user object read here is later changed and persisted in submitRequest's onNext.
        currentUser = BaseApplication.getInstance().getCurrentUser();
    }

    @OnClick({R.id.ivGoBack, R.id.tvGetVerifyCode, R.id.llSubmitLayout})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivGoBack:
                finish();
                break;
            case R.id.tvGetVerifyCode:
                WidgetUtils.hideFocusKeyBroad(this);
                // The frame is disabled while a code request animates and stays disabled after
                // success, so taps are ignored until a failure or timeout re-enables it.
                if (flVerificationLayout.isEnabled()) {
                    // Spaces are removed before validation, e.g. "138 0000 0000" is checked as
                    // "13800000000"; the same stripping is applied to the number that is sent.
                    boolean isValidPhoneNumber = CommonUtil.isValidPhoneNumber(etPhoneNumber.getText().toString().replace(" ", ""));
                    if (!isValidPhoneNumber) {
                        ToastUtil.showCustumeToast(this, R.string.user_invalid_phoneNumber);
                        return;
                    }
                    getVerifyCode();
                }
                break;
            case R.id.llSubmitLayout:
                WidgetUtils.hideFocusKeyBroad(this);
                submitRequest();
                break;
        }
    }

    @OnMobMapClick({@MobMapItem(event = "message_identifying_code", key = "request_mode", value = "bindPhoneNum"),
            @MobMapItem(event = "message_identifying_code", key = "code_type", value = "text_message")})
    private void getVerifyCode() {
        // Builds the join point for this call and hands it, with the method's OnMobMapClick
        // annotation, to the analytics aspect before any request work starts.
        JoinPoint joinPoint = Factory.makeJP(getVerifyCodeJoinPoint, this, this);
        MobclickAgentAspect aspectOf = MobclickAgentAspect.aspectOf();
        Annotation annotation = onMobMapClickAnnotation;
        // Reflection runs only on the first call; later calls reuse the static cache. A missing
        // method is rethrown unchecked through sneakyThrow.
        if (annotation == null) {
            try {
                annotation = BindPhoneNumActivity.class.getDeclaredMethod("getVerifyCode").getAnnotation(OnMobMapClick.class);
            } catch (NoSuchMethodException e) {
                throw sneakyThrow(e);
            }
            onMobMapClickAnnotation = annotation;
        }
        aspectOf.mobMapEvent(joinPoint, (OnMobMapClick) annotation);
        // The task gets 60000 ms in total, a 1000 ms interval, the label, the activity's
        // disposables and the callbacks below; later calls only execute the existing instance
        // again.
        if (requestVerifyCodeTask == null) {
            requestVerifyCodeTask = new RequestVerifyCodeTask(VERIFY_CODE_TIME * 1000L,
                    1000L, tvGetVerifyCode, disposables, new RequestVerifyCodeTask.RequestListener() {
                @Override
                public void beforeRequest() {
                    // Pins the frame to the label's current width, only the first time because
                    // afterwards the width is no longer WRAP_CONTENT, so later changes to the
                    // label's text don't resize the frame.
                    if (flVerificationLayout.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        flVerificationLayout.getLayoutParams().width = tvGetVerifyCode.getWidth();
                    }
                    startGetVerifyCodeClipAnimate();
                }

                @Override
                public void requestSuccess(String result) {
                    stopGetVerifyCodeClipAnimate();
                }

                @Override
                public void requestFailed(Throwable throwable) {
                    stopGetVerifyCodeClipAnimate();
                    flVerificationLayout.setEnabled(true);
                    tvGetVerifyCode.setText("重新获取");
                    ToastUtil.showCustumeToast(BindPhoneNumActivity.this, ApiTaskExceptionUtil.extractExceptionMessage(throwable));
                }

                @Override
                public void requestComplete() {

                }

                @Override
                public void timeout() {
                    stopGetVerifyCodeClipAnimate();
                    flVerificationLayout.setEnabled(true);
                    tvGetVerifyCode.setText("重新获取");
                }

            });
        }
        Map<String, String> mapRequest = new HashMap<>();
        mapRequest.put("phoneNumber", etPhoneNumber.getText().toString().replace(" ", ""));
        mapRequest.put("mode", "1");
        requestVerifyCodeTask.execute(UserServiceConfig.getBindPhoneVerifyCodeURL(), mapRequest);
    }

    private void submitRequest() {
        // The request waits 2 seconds after subscription. doOnSubscribe sits downstream of that
        // delay, so it runs as soon as subscribe is called and the animation is visible during the
        // wait.
        Observable<String> observable = ApiRequestManager
                .getInstance()
                .createService(UserServiceConfig.class)
                .bindPhoneNumber(etPhoneNumber.getText().toString().replace(" ", ""), etVerifyCode.getText().toString())
                .subscribeOn(Schedulers.io())
                .delaySubscription(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // A disabled submit layout means a submission is already under way
                    // (startSubmitAnimation disables it), so this subscription is dropped before
                    // the delayed request starts.
                    if (llSubmitLayout.isEnabled()) {
                        startSubmitAnimation();

                    } else {
                        disposable.dispose();
                    }
                })
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(""));
        DisposableObserver<String> disposable = new DisposableObserver<String>() {
            @Override
            public void onNext(String response) {
                stopSubmitAnimation();
                // 保存用户信息
                currentUser.setIsBindPhone(false);
                // The stored phone is the same space-stripped number that was sent.
                currentUser.setPhone(etPhoneNumber.getText().toString().replace(" ", ""));
                String currentUserJson = JSON.toJSONString(currentUser);
                // The whole user object is written as JSON under USER_INFO; commit writes
                // synchronously, before the success toast appears.
                SharedPreferences.Editor editor = getSharedPreferences("UserConfig_pref", MODE_PRIVATE).edit();
                editor.putString("USER_INFO", currentUserJson);
                editor.commit();
                ToastUtil.showCustumeToast(BindPhoneNumActivity.this, "绑定成功");
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                // The screen stays open on error so the user can correct the input and submit
                // again.
                BindPhoneNumActivity.this.stopSubmitAnimation();
                ToastUtil.showCustumeToast(BindPhoneNumActivity.this, ApiTaskExceptionUtil.extractExceptionMessage(throwable));
            }

            @Override
            public void onComplete() {
                // Closing waits for onComplete, which follows onNext, so the user is saved before
                // the screen finishes.
                BindPhoneNumActivity.this.finish();
            }

        };
        disposables.add(disposable);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(disposable);
    }

    private void startSubmitAnimation() {
        // This disabled state is what the doOnSubscribe check in submitRequest reads to reject a
        // second submit.
        llSubmitLayout.setEnabled(false);
        ivClipAnimation.setVisibility(View.VISIBLE);
        AnimationDrawable clipAnimate = (AnimationDrawable) ivClipAnimation.getDrawable();
        if (!clipAnimate.isRunning()) {
            clipAnimate.start();
        }
        tvSubmit.setText("提交中...");
    }

    private void stopSubmitAnimation() {
        // Re-enables submit regardless of the field contents; afterTextChanged recalculates it on
        // the next edit.
        llSubmitLayout.setEnabled(true);
        ivClipAnimation.setVisibility(View.GONE);
        AnimationDrawable clipAnimate1 = (AnimationDrawable) ivClipAnimation.getDrawable();
        if (clipAnimate1.isRunning()) {
            clipAnimate1.stop();
        }
        tvSubmit.setText("提交");
    }

    private void startGetVerifyCodeClipAnimate() {
        ivVerifyCodeClipAnimation.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the label's space in the frame while the spinner shows.
        tvGetVerifyCode.setVisibility(View.INVISIBLE);
        AnimationDrawable clipAnimate2 = (AnimationDrawable) ivVerifyCodeClipAnimation.getDrawable();
        if (!clipAnimate2.isRunning()) {
            clipAnimate2.start();
        }
        // This disabled frame is the guard onClick checks before it requests another code.
        flVerificationLayout.setEnabled(false);
    }

    private void stopGetVerifyCodeClipAnimate() {
        ivVerifyCodeClipAnimation.setVisibility(View.INVISIBLE);
        tvGetVerifyCode.setVisibility(View.VISIBLE);
        AnimationDrawable clipAnimate2 = (AnimationDrawable) ivVerifyCodeClipAnimation.getDrawable();
        if (clipAnimate2.isRunning()) {
            clipAnimate2.stop();
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception is thrown
        // unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }

}
