/*
 * Runs the sign-up screen. Five input fields (account name, phone, code, password and
 * confirmation) have spaces stripped as the user types, and together they decide whether the
 * register button is enabled. A frame button asks for a text-message code and a separate label
 * asks for a voice code. Leaving the account field applies local name rules and then a server
 * duplicate check, and tapping register revalidates every field before posting the form. On
 * success the returned user is saved as JSON in preferences, installed as the application's
 * current user, and the main page opens. Requests run on the io scheduler and are added to the
 * shared disposables container; a local broadcast receiver and an SMS content observer are
 * registered in onCreate and removed in onDestroy.
 */
package com.quadetia.moduleuser.account;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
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
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.hl.base.config.BaseApplication;
import com.hl.base.config.CurrentUser;
import com.hl.base.message.ReadMessageContentObserver;
import com.hl.base.model.UserInfoBean;
import com.hl.base.network.ApiRequestManager;
import com.hl.base.network.ResultMapConsumer;
import com.hl.base.network.utils.ApiTaskExceptionUtil;
import com.hl.base.permission.annotations.WithPermissionCheck;
import com.hl.base.third.rxjava.DaggerDisposablesComponent;
import com.hl.base.third.umeng.annotations.MobMapItem;
import com.hl.base.third.umeng.annotations.OnMobMapClick;
import com.hl.base.uitls.CommonUtil;
import com.hl.base.uitls.ToastUtil;
import com.hl.base.widget.WidgetUtils;
import com.quadetia.modulecommon.config.PermissionActivity;
import com.quadetia.modulecommon.network.CommonServiceConfig;
import com.quadetia.modulecommon.network.task.RequestVerifyCodeTask;
import com.quadetia.modulecommon.widget.dialog.DoubleOptionDialog;
import com.quadetia.moduleuser.R;
import com.quadetia.moduleuser.bean.response.RegisterBodyResponse;
import com.quadetia.moduleuser.network.UserServiceConfig;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 注册页面
 */

public class RegisterActivity extends PermissionActivity {

    /**
     * Optional intent extra; when present, its string is put into the phone field in onCreate
     * before the enable states are computed.
     */
    public static final String EXTRA_NAME_PHONE = "RegisterActivity.EXTRA_NAME_PHONE";

    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.accountHint_tv)
    TextView tvAccountHint;
    @BindView(R.id.account_et)
    EditText etAccount;
    @BindView(R.id.verifyCodeHint_tv)
    TextView tvVerifyCodeHint;
    @BindView(R.id.verifyCode_et)
    EditText etVerifyCode;
    @BindView(R.id.passWordHint_tv)
    TextView tvPassWordHint;
    @BindView(R.id.passWordConfirm_et)
    EditText edPassWordConfirm;
    @BindView(R.id.passWord_et)
    EditText etPassWord;
    @BindView(R.id.verificationLayout_fl)
    FrameLayout flVerificationLayout;
    @BindView(R.id.phoneNumber_et)
    EditText etPhoneNumber;
    @BindView(R.id.getVerifyCode_tv)
    TextView tvGetVerifyCode;
    @BindView(R.id.verifyCodeClipAnimation_iv)
    ImageView ivVerifyCodeClipAnimation;
    @BindView(R.id.registerLayout_ll)
    LinearLayout llRegisterLayout;
    @BindView(R.id.clipAnimation_iv)
    ImageView ivClipAnimation;
    @BindView(R.id.registerText_tv)
    TextView tvRegisterText;

    /**
     * Built on the first "手机号已被使用" error and then reused by later errors of that kind.
     */
    private DoubleOptionDialog doubleOptionDialog;
    /**
     * Created by the first getVerifyCode call and reused by every later one, so its listener and
     * disposables are set up only once.
     */
    private RequestVerifyCodeTask requestVerifyCodeTask;
    private Observable<Object> userNameCheckObservable;

    /**
     * Marks a name check that has been subscribed and not yet finished; it is reset by onError,
     * onComplete, or when a second subscription is cancelled.
     */
    private boolean isValidating;
    private ReadMessageContentObserver readMessageContentObserver;
    private VerifyCodeMessageReceiver verifyCodeMessageReceiver;
    private LocalBroadcastManager localBroadcastManager;
    private ContentResolver contentResolver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Must run before any request starts, because every request below is added to disposables.
        DaggerDisposablesComponent.create().inject(this);
        if (getIntent().hasExtra(EXTRA_NAME_PHONE)) {
            etPhoneNumber.setText(getIntent().getStringExtra(EXTRA_NAME_PHONE));
        }
        tvActionBarTitle.setText("注册");
        // The register layout is disabled again further down whatever this computes, so it only
        // becomes enabled after a later text change recomputes it.
        setConfirmButtonIsEnabled();
        // align all hint labels to the width of the widest one
        int labelWidth = (int) tvAccountHint.getPaint().measureText("手机号码");
        tvAccountHint.getLayoutParams().width = labelWidth;
        tvVerifyCodeHint.getLayoutParams().width = labelWidth;
        tvPassWordHint.getLayoutParams().width = labelWidth;
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BroadCastAction.ACTION_GET_VERIFY_CODE_MESSAGE");
        // The receiver is given the code field and listens only for this one local action;
        // onDestroy unregisters it with the same manager.
        verifyCodeMessageReceiver = new VerifyCodeMessageReceiver(etVerifyCode);
        localBroadcastManager.registerReceiver(verifyCodeMessageReceiver, intentFilter);
        contentResolver = getContentResolver();
        readMessageContentObserver = new ReadMessageContentObserver(this, new Handler());
        // Registration runs through the permission-checked method below, after the observer has
        // been constructed with this activity and a main-thread Handler.
        registerMessageReader();

        llRegisterLayout.setEnabled(false);
        // Sets the code button's starting state from the phone text, so a phone number passed in
        // through the extra makes it tappable at once.
        flVerificationLayout.setEnabled(etPhoneNumber.getText().length() > 0);
    }

    @WithPermissionCheck(value = {
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS
    }, title = "读取短信权限不可用", message = "无法读取短信信息，自动填写验证码功能可能无法正常使用")
    private void registerMessageReader() {
        contentResolver.registerContentObserver(Uri.parse("content://sms/"), true, readMessageContentObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both unregister calls reuse the manager and resolver fields that onCreate set, so each
        // must have been assigned there.
        localBroadcastManager.unregisterReceiver(verifyCodeMessageReceiver);
        contentResolver.unregisterContentObserver(readMessageContentObserver);
        ToastUtil.cancelToast();
    }

    @OnClick({R.id.ivGoBack, R.id.verificationLayout_fl, R.id.userAgreement_tv, R.id.voiceVerifyCode_tv, R.id.registerLayout_ll})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivGoBack:
                finish();
                break;
            case R.id.verificationLayout_fl:
                // The keyboard is hidden before the enabled check, so a tap on a disabled frame
                // still dismisses it.
                WidgetUtils.hideFocusKeyBroad(this);
                if (flVerificationLayout.isEnabled()) {
                    // Spaces are removed before validation and in the request map, so "138 0000
                    // 0000" is checked as "13800000000".
                    String phoneNumber = etPhoneNumber.getText().toString().replace(" ", "");
                    if (!CommonUtil.isValidPhoneNumber(phoneNumber)) {
                        ToastUtil.showCustumeToast(this, R.string.user_invalid_phoneNumber);
                        return;
                    }
                    getVerifyCode();
                }
                break;
            case R.id.registerLayout_ll:
                WidgetUtils.hideFocusKeyBroad(this);
                registerRequest();
                break;
            case R.id.userAgreement_tv:
                startActivity(new Intent(this, UserAgreementActivity.class));
                break;
            case R.id.voiceVerifyCode_tv:
                requestVerifyCode();
                break;
            default:
                break;
        }
    }

    /**
     * The analytics tags record this as a register request of the voice_message code type; the
     * text-message path sends mode "1" with text_message instead.
     */
    @OnMobMapClick({
            @MobMapItem(event = "message_identifying_code", key = "request_mode", value = "register"),
            @MobMapItem(event = "message_identifying_code", key = "code_type", value = "voice_message")
    })
    private void requestVerifyCode() {
        Map<String, String> fieldMap = new HashMap<>();
        fieldMap.put("phone", etPhoneNumber.getText().toString().replace(" ", ""));
        fieldMap.put("mode", "2");
        // The response goes through ResultMapConsumer with "" as its default, and any value
        // reaching onNext only triggers a confirmation toast. Errors go to handleMessage, so a
        // used-phone message opens the login dialog instead of a toast.
        disposables.add(ApiRequestManager.getInstance().createService(CommonServiceConfig.class)
                .getVerifyCode(CommonServiceConfig.getRegisterURL(), fieldMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<String>(""))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {

                    @Override
                    public void onNext(String verifyCode) {
                        ToastUtil.showCustumeToast(RegisterActivity.this, "语音验证码已发送，请注意接收");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        handleMessage(ApiTaskExceptionUtil.extractExceptionMessage(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * When focus leaves the account field, the local name rules run first, and the server is asked
     * about duplicates only if they pass.
     */
    @OnFocusChange(R.id.account_et)
    void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String tip = validateUserName(etAccount.getText().toString());
            if (!TextUtils.isEmpty(tip)) {
                ToastUtil.showCustumeToast(this, tip);
            } else {
                userNameDuplicateCheck();
            }
        }
    }

    @OnTextChanged(value = R.id.account_et, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        // setText fires this callback again, but the new text has no spaces, so it stops after one
        // pass. Example: "ab c" becomes "abc" with the cursor at 3.
        if (s.toString().contains(" ")) {
            String accountId = s.toString().replace(" ", "");
            etAccount.setText(accountId);
            etAccount.setSelection(accountId.length());
            ToastUtil.showCustumeToast(this, "用户名不能包含空格");
        }
    }

    /**
     * Shared handler for four fields; the phone field has its own handler because it also drives
     * the code button.
     */
    @OnTextChanged(value = {R.id.account_et, R.id.verifyCode_et, R.id.passWord_et, R.id.passWordConfirm_et}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        this.setConfirmButtonIsEnabled();
    }

    @OnTextChanged(value = R.id.phoneNumber_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPhoneTextChanged(Editable s) {
        this.setConfirmButtonIsEnabled();
        // The code button depends only on the phone text being non-empty; its format is checked
        // when the button is tapped.
        flVerificationLayout.setEnabled(s.toString().length() > 0);
    }

    @OnTextChanged(value = R.id.passWord_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPassWordTextChanged(Editable s) {
        // The space-stripping setText runs this handler again with clean text, and that pass
        // reaches the else branch to refresh the button state.
        if (s.toString().contains(" ")) {
            String accountId = s.toString().replace(" ", "");
            etPassWord.setText(accountId);
            etPassWord.setSelection(accountId.length());
            ToastUtil.showCustumeToast(this, "密码不能包含空格");
        } else {
            this.setConfirmButtonIsEnabled();
        }
    }

    @OnTextChanged(value = R.id.passWordConfirm_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPassWordConfirmTextChanged(Editable s) {
        if (s.toString().contains(" ")) {
            String accountId = s.toString().replace(" ", "");
            edPassWordConfirm.setText(accountId);
            edPassWordConfirm.setSelection(accountId.length());
            ToastUtil.showCustumeToast(this, "确认密码不能包含空格");
        } else {
            this.setConfirmButtonIsEnabled();
        }
    }

    /**
     * Register is enabled only when all five fields are non-empty; format rules are applied later,
     * in registerRequest.
     */
    private void setConfirmButtonIsEnabled() {
        boolean canConfirm = etAccount.getText().toString().length() > 0
                && etPhoneNumber.getText().toString().length() > 0
                && etVerifyCode.getText().toString().length() > 0
                && etPassWord.getText().toString().length() > 0
                && edPassWordConfirm.getText().toString().length() > 0;
        llRegisterLayout.setEnabled(canConfirm);
    }

    private void userNameDuplicateCheck() {
        // Sends the account text with spaces removed; isUserNameExist belongs to the service
        // interface, and its result is mapped through ResultMapConsumer with a plain Object
        // default.
        userNameCheckObservable = ApiRequestManager.getInstance().createService(UserServiceConfig.class).isUserNameExist(etAccount.getText().toString().replace(" ", "")).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    if (isValidating) {
                        disposable.dispose();
                        isValidating = false;
                    } else {
                        isValidating = true;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(new Object()));
        // onNext does nothing, so feedback comes only from onError, which shows the extracted
        // message as a toast.
        DisposableObserver<Object> observer = new DisposableObserver<Object>() {

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.showCustumeToast(RegisterActivity.this, ApiTaskExceptionUtil.extractExceptionMessage(e));
                isValidating = false;
            }

            @Override
            public void onComplete() {
                isValidating = false;
            }

            @Override
            public void onNext(Object test) {

            }
        };
        // The observer is added to disposables before subscribing, so it can be disposed together
        // with the other requests.
        disposables.add(observer);
        // Only this last observeOn decides the thread, so all three callbacks touch the flag and
        // the toast on the main thread.
        userNameCheckObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @OnMobMapClick({
            @MobMapItem(event = "message_identifying_code", key = "request_mode", value = "register"),
            @MobMapItem(event = "message_identifying_code", key = "code_type", value = "text_message")
    })
    private void getVerifyCode() {
        if (requestVerifyCodeTask == null) {
            // The callbacks below toggle the loading animation and re-enable the frame after a
            // failure or timeout; a success leaves it disabled.
            requestVerifyCodeTask = new RequestVerifyCodeTask(60000, 1000, tvGetVerifyCode, disposables, new RequestVerifyCodeTask.RequestListener() {
                @Override
                public void beforeRequest() {
                    // Pins the frame to the text's current width the first time, so it keeps that
                    // size afterwards instead of following its content.
                    if (flVerificationLayout.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        flVerificationLayout.getLayoutParams().width = tvGetVerifyCode.getWidth();
                    }
                    startGetVerifyCodeClipAnimate();
                }

                @Override
                public void requestSuccess(String verifyCode) {
                    stopGetVerifyCodeClipAnimate();
                }

                @Override
                public void requestFailed(Throwable e) {
                    stopGetVerifyCodeClipAnimate();
                    flVerificationLayout.setEnabled(true);
                    tvGetVerifyCode.setText("重新获取");
                    handleMessage(ApiTaskExceptionUtil.extractExceptionMessage(e));
                }

                @Override
                public void timeout() {
                    stopGetVerifyCodeClipAnimate();
                    flVerificationLayout.setEnabled(true);
                    tvGetVerifyCode.setText("重新获取");
                }

                @Override
                public void requestComplete() {
                }
            });
        }
        Map<String, String> fieldMap = new HashMap<>();
        fieldMap.put("phone", etPhoneNumber.getText().toString().replace(" ", ""));
        fieldMap.put("mode", "1");
        // The map is rebuilt on every call, so the phone is read fresh even though the task object
        // is reused.
        requestVerifyCodeTask.execute(CommonServiceConfig.getRegisterURL(), fieldMap);
    }

    /**
     * Matches the whole extracted server message. One exact text opens the login dialog; every
     * other message is shown as a toast.
     */
    private void handleMessage(String message) {
        switch (message) {
            case "手机号已被使用":
                if (doubleOptionDialog == null) {
                    RegisterActivity activity = this;
                    doubleOptionDialog = new DoubleOptionDialog.Builder(this)
                            .setMessage(R.string.user_phone_has_been_used_error)
                            .setPositiveButton("手机号登录", (dialog, which) -> {
                                dialog.dismiss();
                                Intent intent = new Intent(activity, LoginActivity.class);
                                // Passes the raw phone text, spaces included, with login type 1 to
                                // LoginActivity.
                                intent.putExtra("LoginActivity.EXTRA_PHONE_NUMBER", etPhoneNumber.getText().toString());
                                intent.putExtra("LoginActivity.EXTRA_LOGIN_TYPE", 1);
                                startActivity(intent);
                            })
                            .create();
                }
                doubleOptionDialog.show();
                break;
            default:
                ToastUtil.showCustumeToast(RegisterActivity.this, message);
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: account non-empty, valid phone, a code of
     * exactly four digits (e.g. "1234" passes, "123" and "12a4" fail), both passwords non-empty
     * and equal, then the name rules.
     */
    private void registerRequest() {
        String accountId = etAccount.getText().toString();
        String phoneNumber = etPhoneNumber.getText().toString().replace(" ", "");
        String verifyCode = etVerifyCode.getText().toString();
        String passWord = etPassWord.getText().toString();
        String passWordConfirm = edPassWordConfirm.getText().toString();
        if (TextUtils.isEmpty(accountId)) {
            ToastUtil.showCustumeToast(this, R.string.user_account_empty);
            return;
        }
        if (!CommonUtil.isValidPhoneNumber(phoneNumber)) {
            ToastUtil.showCustumeToast(this, R.string.user_invalid_phoneNumber);
            return;
        }
        if (!verifyCode.matches("[0-9]{4}")) {
            ToastUtil.showCustumeToast(this, R.string.user_invalid_verifyCode);
            return;
        }
        if (TextUtils.isEmpty(passWord)) {
            ToastUtil.showCustumeToast(this, R.string.user_empty_password);
            return;
        }
        if (TextUtils.isEmpty(passWordConfirm)) {
            ToastUtil.showCustumeToast(this, R.string.user_empty_confirm_password);
            return;
        }
        if (!passWord.equals(passWordConfirm)) {
            ToastUtil.showCustumeToast(this, R.string.user_password_match_error);
            return;
        }
        String tip = validateUserName(accountId);
        if (!TextUtils.isEmpty(tip)) {
            ToastUtil.showCustumeToast(this, tip);
            return;
        }
        String result = "";
        if ("".equals(result)) {
            Map<String, String> fieldMap = new HashMap<>();
            fieldMap.put("userName", accountId);
            fieldMap.put("phone", phoneNumber);
            fieldMap.put("verificationCode", verifyCode);
            fieldMap.put("password", passWord);
            fieldMap.put("confirmPassword", passWordConfirm);
            fieldMap.put("protocol", "1");

            // The request itself is subscribed only 2 seconds after this chain is subscribed,
            // through delaySubscription.
            disposables.add(ApiRequestManager.getInstance().createService(UserServiceConfig.class)
                    .register(fieldMap)
                    .subscribeOn(Schedulers.io())
                    .delaySubscription(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> {
                        if (llRegisterLayout.isEnabled()) {
                            startRegistAnimation();
                        } else {
                            disposable.dispose();
                        }
                    })
                    .observeOn(Schedulers.io())
                    .map(new ResultMapConsumer<>(new RegisterBodyResponse()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<RegisterBodyResponse>() {

                        @Override
                        public void onNext(RegisterBodyResponse responseBody) {
                            // The response is written as JSON and committed synchronously, then
                            // parsed back as UserInfoBean to build the current user, so the stored
                            // text and the in-memory user come from the same JSON.
                            String loginResponse = JSON.toJSONString(responseBody);
                            SharedPreferences.Editor editor = getSharedPreferences("UserConfig_pref", MODE_PRIVATE).edit();
                            editor.putString("USER_INFO", loginResponse);
                            editor.commit();
                            CurrentUser currentUser = new CurrentUser(JSON.parseObject(loginResponse, UserInfoBean.class));
                            BaseApplication.getInstance().setCurrentUser(currentUser);
                            String userId = String.valueOf(currentUser.getUserId());
                            // The crash reporter's user ID is set only when it differs from the
                            // new ID.
                            if (!CrashReport.getUserId().equals(userId)) {
                                CrashReport.setUserId(userId);
                            }
                            // The user's database is opened with the new ID before navigation, so
                            // the main page starts with that user's data.
                            BaseApplication.getInstance().initDatabase(userId);
                            stopRegistAnimation();
                            ToastUtil.showCustumeToast(RegisterActivity.this, "注册成功");
                            ARouter.getInstance()
                                    .build("/app/mainpage/MainActivity")
                                    .navigation();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            stopRegistAnimation();
                            ToastUtil.showCustumeToast(RegisterActivity.this, ApiTaskExceptionUtil.extractExceptionMessage(e), 0);
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
        } else {
            ToastUtil.showCustumeToast(this, result);
        }
    }

    /**
     * Returns "" when the name is valid, otherwise the message for the first rule broken: length 2
     * to 16, no spaces, not digits only. Example: "a" gives the length message, "12345" the
     * digits-only one, "ab12" passes.
     */
    private String validateUserName(String accountId) {
        if (accountId.length() > 16 || accountId.length() < 2) {
            return getResources().getString(R.string.user_account_length_illeagel);
        }
        if (accountId.contains(" ")) {
            return getResources().getString(R.string.user_account_contain_space);
        }
        if (accountId.matches("[0-9]*")) {
            return getResources().getString(R.string.user_account_only_number);
        }
        return "";
    }


    /**
     * Disables the register layout for the whole request and swaps its label to "注册中..."; the
     * running check avoids restarting the frame animation.
     */
    private void startRegistAnimation() {
        llRegisterLayout.setEnabled(false);
        ivClipAnimation.setVisibility(View.VISIBLE);
        AnimationDrawable ad = (AnimationDrawable) ivClipAnimation.getDrawable();
        if (!ad.isRunning()) {
            ad.start();
        }
        tvRegisterText.setText("注册中...");
    }

    /**
     * Re-enables the layout whatever the fields contain, so after a failure the user can tap again
     * right away.
     */
    private void stopRegistAnimation() {
        llRegisterLayout.setEnabled(true);
        ivClipAnimation.setVisibility(View.GONE);
        AnimationDrawable ad = (AnimationDrawable) ivClipAnimation.getDrawable();
        if (ad.isRunning()) {
            ad.stop();
        }
        tvRegisterText.setText("注册");
    }

    /**
     * The text is made INVISIBLE rather than GONE, so it keeps its space while the animation
     * shows, and the frame is disabled against repeat taps.
     */
    private void startGetVerifyCodeClipAnimate() {
        ivVerifyCodeClipAnimation.setVisibility(View.VISIBLE);
        tvGetVerifyCode.setVisibility(View.INVISIBLE);
        AnimationDrawable ad = (AnimationDrawable) ivVerifyCodeClipAnimation.getDrawable();
        if (!ad.isRunning()) {
            ad.start();
        }
        flVerificationLayout.setEnabled(false);
    }

    /**
     * Does not re-enable the frame; the failure and timeout callbacks do that themselves.
     */
    private void stopGetVerifyCodeClipAnimate() {
        ivVerifyCodeClipAnimation.setVisibility(View.INVISIBLE);
        tvGetVerifyCode.setVisibility(View.VISIBLE);
        AnimationDrawable ad = (AnimationDrawable) ivVerifyCodeClipAnimation.getDrawable();
        if (ad.isRunning()) {
            ad.stop();
        }
    }

}
