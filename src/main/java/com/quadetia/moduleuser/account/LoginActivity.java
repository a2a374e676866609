/*
 * Signs a user in on an Android screen, either with a phone number and a four-digit SMS code or
 * with an account name and a password, and switches one layout between the two modes. The
 * loginType field drives which fields loginToggle shows, which pair of fields
 * setConfirmButtonIsEnabled checks to enable the login button, and which request loginRequest
 * builds. Each start clears the stored user; a successful login stores the response as JSON in
 * shared preferences, sets the application's current user, tags crash reports and opens the
 * per-user database before routing to the main page. SMS codes can be auto-filled through a local
 * broadcast receiver and an SMS content observer, registered in onCreate and released in
 * onDestroy.
 */
package com.quadetia.moduleuser.account;

import android.Manifest;
import android.app.Activity;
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
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.hl.base.third.umeng.annotations.OnMobClick;
import com.hl.base.third.umeng.annotations.OnMobMapClick;
import com.hl.base.uitls.CommonUtil;
import com.hl.base.uitls.ToastUtil;
import com.hl.base.widget.WidgetUtils;
import com.quadetia.modulecommon.config.PermissionActivity;
import com.quadetia.modulecommon.network.CommonServiceConfig;
import com.quadetia.modulecommon.network.task.RequestVerifyCodeTask;
import com.quadetia.modulecommon.widget.dialog.DoubleOptionDialog;
import com.quadetia.modulecommon.widget.dialog.MultipleOptionDialog;
import com.quadetia.moduleuser.R;
import com.quadetia.moduleuser.bean.response.UserLoginResponse;
import com.quadetia.moduleuser.network.UserServiceConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Route path that ARouter uses to open this screen.
 */
@Route(path = "/moduleUser/account/LoginActivity")
public class LoginActivity extends PermissionActivity {

    /**
     * Intent extra holding LOGIN_TYPE_PHONE or LOGIN_TYPE_ACCOUNT; when it is absent, onCreate and
     * onNewIntent fall back to account login.
     */
    public static final String EXTRA_LOGIN_TYPE = "LoginActivity.EXTRA_LOGIN_TYPE";
    /**
     * Read only in onNewIntent, where a non-empty value is put into the phone field.
     */
    public static final String EXTRA_PHONE_NUMBER = "LoginActivity.EXTRA_PHONE_NUMBER";
    /**
     * When true, going back routes to the main page before this screen finishes.
     */
    public static final String EXTRA_HAS_USER_QUITE = "LoginActivity.EXTRA_HAS_USER_QUITE";

    /**
     * These values match the literal cases 1 and 2 in setConfirmButtonIsEnabled and loginRequest,
     * so changing them means updating both switches.
     */
    public static final int LOGIN_TYPE_PHONE = 1;
    public static final int LOGIN_TYPE_ACCOUNT = 2;

    /**
     * Countdown length in seconds; getVerifyCodeRequest turns it into 60 * 1000 = 60000 ms with
     * 1000 ms ticks.
     */
    public static final int VERIFY_CODE_TIME = 60;

    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.accountLogin_tv)
    TextView tvAccountLogin;
    @BindView(R.id.accountSelect_iv)
    ImageView ivAccountSelect;
    @BindView(R.id.phoneLogin_tv)
    TextView tvPhoneLogin;
    @BindView(R.id.phoneLoginSelect_iv)
    ImageView ivPhoneLoginSelect;
    @BindView(R.id.accountHint_tv)
    TextView tvAccountHint;
    @BindView(R.id.account_et)
    EditText etAccount;
    @BindView(R.id.passWordHint_tv)
    TextView tvPassWordHint;
    @BindView(R.id.passWord_et)
    EditText etPassWord;
    @BindView(R.id.phoneHint_tv)
    TextView tvPhoneHint;
    @BindView(R.id.phone_et)
    EditText etPhone;
    @BindView(R.id.verifyCodeHint_tv)
    TextView tvVerifyCodeHint;
    @BindView(R.id.verifyCode_et)
    EditText etVerifyCode;
    @BindView(R.id.verifyCodeClipAnimation_iv)
    ImageView ivVerifyCodeClipAnimation;
    @BindView(R.id.getVerifyCode_tv)
    TextView tvGetVerifyCode;
    @BindView(R.id.verificationLayout_fl)
    FrameLayout flVerificationLayout;
    @BindView(R.id.forgetPassWord_tv)
    TextView tvForgetPassWord;
    @BindView(R.id.voiceVerifyCode_tv)
    TextView tvVoiceVerifyCode;
    @BindView(R.id.register_tv)
    TextView tvRegister;
    @BindView(R.id.clipAnimation_iv)
    ImageView ivClipAnimation;
    @BindView(R.id.loginText_tv)
    TextView tvLoginText;

    /**
     * The login button's enabled state doubles as the guard in loginRequest's doOnSubscribe, where
     * a disabled button cancels a new login.
     */
    @BindView(R.id.loginLayout_ll)
    LinearLayout llLoginLayout;

    /**
     * Set from the intent, from the mode tabs and from the multiple-account dialog in
     * handleMessage; read by the layout, button and request logic.
     */
    private int loginType;

    private boolean hasUserQuite;   // 是否从主界面退出登录跳转到登录界面

    /**
     * Built on first use and then reused.
     */
    private DoubleOptionDialog callConfirmDialog;

    private LocalBroadcastManager localBroadcastManager;
    /**
     * Holds the verification code field so that a received code can be written into it.
     */
    private VerifyCodeMessageReceiver verifyCodeMessageReceiver;
    private ContentResolver contentResolver;
    private ReadMessageContentObserver readMessageContentObserver;

    /**
     * Created on the first code request and reused afterwards, so later taps drive the same
     * countdown task.
     */
    private RequestVerifyCodeTask requestVerifyCodeTask;
    private MultipleOptionDialog multipleOptionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before any bound view is touched below.
        ButterKnife.bind(this);

        // 初始化Disposable容器
        DaggerDisposablesComponent.create().inject(this);

        tvActionBarTitle.setText("登录");

        // 读取登录方式及是否为退出登录后进入
        loginType = getIntent().getIntExtra(EXTRA_LOGIN_TYPE, LOGIN_TYPE_ACCOUNT);
        // Defaults to false, so a plain launch does not route to the main page on back.
        hasUserQuite = getIntent().getBooleanExtra(EXTRA_HAS_USER_QUITE, false);

        // 固定提示文字宽度
        int passWordHintWidth = (int) tvPassWordHint.getPaint().measureText("输入密码");
        tvAccountHint.getLayoutParams().width = passWordHintWidth;
        tvPassWordHint.getLayoutParams().width = passWordHintWidth;

        int vcHintWidth = (int) tvVerifyCodeHint.getPaint().measureText("输入验证码");
        tvPhoneHint.getLayoutParams().width = vcHintWidth;
        tvVerifyCodeHint.getLayoutParams().width = vcHintWidth;

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts sent locally with exactly this action string reach the receiver.
        intentFilter.addAction("BroadCastAction.ACTION_GET_VERIFY_CODE_MESSAGE");
        verifyCodeMessageReceiver = new VerifyCodeMessageReceiver(etVerifyCode);
        localBroadcastManager.registerReceiver(verifyCodeMessageReceiver, intentFilter);

        contentResolver = getContentResolver();
        // The Handler is created on the main thread, so the observer's callbacks are posted there.
        readMessageContentObserver = new ReadMessageContentObserver(this, new Handler());
        // Registration goes through a method annotated to check RECEIVE_SMS and READ_SMS; its
        // title and message say auto-fill may not work without them.
        registerMessageReader();
    }

    @WithPermissionCheck(value = {Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS},
            title = "读取短信权限不可用", message = "无法读取短信信息，自动填写验证码功能可能无法正常使用")
    private void registerMessageReader() {
        contentResolver.registerContentObserver(Uri.parse("content://sms/"), true, readMessageContentObserver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the intent that first created the
        // activity and the new extras would be ignored.
        setIntent(intent);
        // Only the field is updated here; onStart applies the matching layout.
        loginType = getIntent().getIntExtra(EXTRA_LOGIN_TYPE, LOGIN_TYPE_ACCOUNT);
        String phoneNumber = getIntent().getStringExtra(EXTRA_PHONE_NUMBER);
        if (!TextUtils.isEmpty(phoneNumber)) {
            etPhone.setText(phoneNumber);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so the visible mode and the enabled state of the code button match
        // the fields after returning from another screen.
        loginToggle(loginType == LOGIN_TYPE_PHONE);
        flVerificationLayout.setEnabled(etPhone.getText().length() > 0);

        // 清除本地保存的用户数据
        BaseApplication.getInstance().setCurrentUser(null);
        SharedPreferences.Editor editor = getSharedPreferences("UserConfig_pref", Activity.MODE_PRIVATE)
                .edit();
        editor.putString("USER_INFO", "");
        editor.commit();

        // The id is compared before it is set, so an unchanged id is not set again.
        if (!CrashReport.getUserId().equals("000000")) {
            CrashReport.setUserId("000000");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registrations in onCreate, so neither listener outlives the activity.
        localBroadcastManager.unregisterReceiver(verifyCodeMessageReceiver);
        contentResolver.unregisterContentObserver(readMessageContentObserver);
    }

    /**
     * One handler covers every bound click and dispatches by view id.
     */
    @OnClick({R.id.ivGoBack, R.id.phoneLogin_tv, R.id.phoneLoginSelect_iv, R.id.verificationLayout_fl,
            R.id.accountLogin_tv, R.id.accountSelect_iv, R.id.loginLayout_ll,
            R.id.register_tv, R.id.forgetPassWord_tv, R.id.voiceVerifyCode_tv, R.id.customServiceLayout_ll
    })
    void onClick(View v) {
        switch (v.getId()) {
        case R.id.ivGoBack:
            // After a logout, this screen is opened from the main page, so back routes to the main
            // page before finishing.
            if (hasUserQuite) {
                ARouter.getInstance().build("/app/mainpage/MainActivity").navigation();
            }
            finish();
            break;
        case R.id.accountLogin_tv:
        case R.id.accountSelect_iv:
            loginType = LOGIN_TYPE_ACCOUNT;
            loginToggle(false);
            WidgetUtils.hideFocusKeyBroad(this);
            break;
        case R.id.phoneLogin_tv:
        case R.id.phoneLoginSelect_iv:
            loginType = LOGIN_TYPE_PHONE;
            loginToggle(true);
            WidgetUtils.hideFocusKeyBroad(this);
            break;
        case R.id.verificationLayout_fl:
            WidgetUtils.hideFocusKeyBroad(this);
            // The keyboard is hidden before the code request starts.
            getVerifyCodeRequest();
            break;
        case R.id.loginLayout_ll:
            WidgetUtils.hideFocusKeyBroad(this);
            loginRequest();
            break;
        case R.id.register_tv:
            startActivity(new Intent(this, RegisterActivity.class));
            break;
        case R.id.forgetPassWord_tv:
            forgetPassWord();
            break;
        case R.id.voiceVerifyCode_tv:
            requestVoiceVerifycation();
            break;
        case R.id.customServiceLayout_ll:
            // The positive button calls contactCustomerService instead of dialing directly, so the
            // call carries that method's event annotation.
            if (callConfirmDialog == null) {
                callConfirmDialog = new DoubleOptionDialog.Builder(this)
                        .setTitle("联系客服")
                        .setMessage("拨打客服电话：400-0000-000")
                        .setNegativeButton("取消")
                        .setPositiveButton("拨打", ( dialog, whichButton) -> {
                            dialog.dismiss();
                            contactCustomerService();
                        }).create();
            }
            callConfirmDialog.show();
            break;
        }
    }

    @OnMobClick("contact_customer_service")
    public void contactCustomerService() {
        callPhone("4000000000");
    }

    @OnMobMapClick({
            @MobMapItem(event = "message_identifying_code", key = "request_mode", value = "login"),
            @MobMapItem(event = "message_identifying_code", key = "code_type", value = "voice_message")
    })
    private void requestVoiceVerifycation() {
        // Asks for a voice code with the same endpoint as the SMS path but mode "2", and without
        // the countdown task; spaces are stripped from the phone, e.g. "138 0000 1111" becomes
        // "13800001111".
        Map<String, String> map = new HashMap<>();
        map.put("phone", etPhone.getText().toString().replace(" ", ""));
        map.put("mode", "2");

        DisposableObserver<String> voiceObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String o) {
                // The returned string is ignored; only the arrival of a value matters.
                ToastUtil.showCustumeToast(LoginActivity.this, "语音验证码已发送，请注意接收");
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Errors go through handleMessage, so an unregistered number or a number with
                // several accounts opens a dialog instead of a toast.
                handleMessage(ApiTaskExceptionUtil.extractExceptionMessage(e));
            }

            @Override
            public void onComplete() {}
        };

        // The request runs on the io scheduler, ResultMapConsumer maps the reply on io, and the
        // observer receives it on the main thread.
        ApiRequestManager.getInstance().createService(CommonServiceConfig.class)
                .getVerifyCode(CommonServiceConfig.getLoginURL(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(""))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(voiceObserver);
        // Added so the shared container can dispose of it with the rest.
        disposables.add(voiceObserver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same routing as the back arrow in onClick.
        if (hasUserQuite) {
            ARouter.getInstance().build("/app/mainpage/MainActivity").navigation();
        }
        finish();
    }

    /**
     * The account and code fields share one watcher, which only re-checks the login button.
     */
    @OnTextChanged(value = {R.id.account_et, R.id.verifyCode_et}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        setConfirmButtonIsEnabled();
    }

    @OnTextChanged(value = R.id.phone_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPhoneTextChanged(Editable s) {
        setConfirmButtonIsEnabled();
        // The code button is enabled as soon as the phone field is non-empty; the number's format
        // is checked only when a code is requested.
        flVerificationLayout.setEnabled(s.toString().length() > 0);
    }

    @OnTextChanged(value = R.id.passWord_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPassWordTextChanged(Editable s) {
        // Spaces are removed by rewriting the text, which fires this callback again with clean
        // text, and that call takes the else branch and updates the button; e.g. "ab c" becomes
        // "abc" with the cursor at 3.
        if (s.toString().contains(" ")) {
            String str = s.toString().replace(" ", "");
            etPassWord.setText(str);
            etPassWord.setSelection(str.length());

            ToastUtil.showCustumeToast(LoginActivity.this, "密码不能包含空格");
        } else {
            setConfirmButtonIsEnabled();
        }
    }

    /**
     * Mode 1 needs phone and code non-empty, mode 2 needs account and password non-empty, and any
     * other loginType leaves the button disabled; only lengths are checked here, formats in
     * loginRequest.
     */
    private void setConfirmButtonIsEnabled() {
        boolean isEnabled = false;
        switch (loginType) {
        case 1:
            if (etPhone.getText().toString().length() > 0 && etVerifyCode.getText().toString().length() > 0) {
                isEnabled = true;
            }
            break;
        case 2:
            if (etAccount.getText().toString().length() > 0 && etPassWord.getText().toString().length() > 0) {
                isEnabled = true;
            }
            break;
        }
        llLoginLayout.setEnabled(isEnabled);
    }

    // 登录方式切换
    private void loginToggle(boolean isPhoneLogin) {
        setConfirmButtonIsEnabled();
        tvAccountLogin.setTextColor(getResources().getColor((isPhoneLogin) ? R.color.commonTextUnselect : R.color.commonBgBlue));
        ivAccountSelect.setVisibility((isPhoneLogin) ? View.GONE : View.VISIBLE);
        tvPhoneLogin.setTextColor(getResources().getColor((isPhoneLogin) ? R.color.commonBgBlue : R.color.commonTextUnselect));
        ivPhoneLoginSelect.setVisibility((isPhoneLogin) ? View.VISIBLE : View.INVISIBLE);
        tvAccountHint.setVisibility((isPhoneLogin) ? View.INVISIBLE : View.VISIBLE);
        etAccount.setVisibility((isPhoneLogin) ? View.GONE : View.VISIBLE);
        tvPassWordHint.setVisibility((isPhoneLogin) ? View.INVISIBLE : View.VISIBLE);
        etPassWord.setVisibility((isPhoneLogin) ? View.GONE : View.VISIBLE);

        tvPhoneHint.setVisibility((isPhoneLogin) ? View.VISIBLE : View.GONE);
        etPhone.setVisibility((isPhoneLogin) ? View.VISIBLE : View.GONE);
        tvVerifyCodeHint.setVisibility((isPhoneLogin) ? View.VISIBLE : View.GONE);
        etVerifyCode.setVisibility((isPhoneLogin) ? View.VISIBLE : View.GONE);
        flVerificationLayout.setVisibility((isPhoneLogin) ? View.VISIBLE : View.GONE);

        tvRegister.setVisibility((isPhoneLogin) ? View.GONE : View.VISIBLE);
        tvForgetPassWord.setVisibility((isPhoneLogin) ? View.GONE : View.VISIBLE);
        tvVoiceVerifyCode.setVisibility((isPhoneLogin) ? View.VISIBLE : View.GONE);

        WidgetUtils.hideFocusKeyBroad(this);
    }

    @OnMobMapClick({
            @MobMapItem(event = "message_identifying_code", key = "request_mode", value = "login"),
            @MobMapItem(event = "message_identifying_code", key = "code_type", value = "text_message")
    })
    private void getVerifyCodeRequest() {
        // The enabled flag is the only guard against repeat requests: it is false while the phone
        // is empty and while the request animation runs, and it is turned back on by requestFailed
        // or timeout.
        if (flVerificationLayout.isEnabled()) {
            if (!CommonUtil.isValidPhoneNumber(etPhone.getText().toString().replace(" ", ""))) {
                ToastUtil.showCustumeToast(this, R.string.user_invalid_phoneNumber);
                return;
            }

            if (requestVerifyCodeTask == null) {
                // A countdown of VERIFY_CODE_TIME * 1000 ms with 1000 ms ticks, shown in
                // tvGetVerifyCode; its subscriptions go into the shared disposables.
                requestVerifyCodeTask = new RequestVerifyCodeTask(VERIFY_CODE_TIME * 1000, 1000, tvGetVerifyCode,
                        disposables, new RequestVerifyCodeTask.RequestListener() {
                    @Override
                    public void beforeRequest() {
                        // 固定获取验证码按钮的宽度
                        if (flVerificationLayout.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                            flVerificationLayout.getLayoutParams().width = tvGetVerifyCode.getWidth();
                        }
                        startGetVerifyCodeClipAnimate();
                    }

                    @Override
                    public void requestComplete() {}

                    @Override
                    public void requestFailed(Throwable e) {
                        stopGetVerifyCodeClipAnimate();
                        // Failure and timeout both re-enable the button with retry text; only
                        // failure also reports the server message.
                        tvGetVerifyCode.setText("重新获取");
                        flVerificationLayout.setEnabled(true);
                        handleMessage(ApiTaskExceptionUtil.extractExceptionMessage(e));
                    }

                    @Override
                    public void requestSuccess(String message) {
                        stopGetVerifyCodeClipAnimate();
                    }

                    @Override
                    public void timeout() {
                        stopGetVerifyCodeClipAnimate();
                        tvGetVerifyCode.setText("重新获取");
                        flVerificationLayout.setEnabled(true);
                    }
                });
            }

            Map<String, String> map = new HashMap<>();
            map.put("phone", etPhone.getText().toString().replace(" ", ""));
            // Mode "1" asks for an SMS code, and mode "2" in requestVoiceVerifycation asks for a
            // voice code.
            map.put("mode", "1");
            requestVerifyCodeTask.execute(CommonServiceConfig.getLoginURL(), map);
        }
    }

    /**
     * Two exact server messages open dialogs and every other message becomes a toast: an
     * unregistered phone can go to registration with the stripped number pre-filled, and a phone
     * bound to several accounts can switch to account login.
     */
    private void handleMessage(String msg) {
        switch (msg) {
        case "没有对应账号":
            new DoubleOptionDialog.Builder(this)
                    .setMessage("该手机还未注册")
                    .setNegativeButton("取消")
                    .setPositiveButton("注册司机", (dialog, whichButton) -> {
                        Intent intent = new Intent(this, RegisterActivity.class);
                        intent.putExtra("RegisterActivity.EXTRA_NAME_PHONE",
                                etPhone.getText().toString().replace(" ", ""));
                        startActivity(intent);
                        dialog.dismiss();
                    })
                    .create()
                    .show();
            break;
        case "您的手机号码绑定了多个账号，请用用户名登录":
            new DoubleOptionDialog.Builder(this)
                    .setMessage("该手机绑定了多个帐号")
                    .setNegativeButton("取消")
                    .setPositiveButton("用户名登录", (dialog, whichButton) -> {
                        // Sets loginType before loginToggle, which re-checks the button using it.
                        loginType = LOGIN_TYPE_ACCOUNT;
                        loginToggle(false);
                        WidgetUtils.hideFocusKeyBroad(this);
                        dialog.dismiss();
                    })
                    .create()
                    .show();
            break;
        default:
            ToastUtil.showCustumeToast(this, msg);
            break;
        }
    }

    private void startGetVerifyCodeClipAnimate() {
        // The label is swapped for the animation, and the button is disabled to block repeat taps
        // while the request runs.
        ivVerifyCodeClipAnimation.setVisibility(View.VISIBLE);
        tvGetVerifyCode.setVisibility(View.INVISIBLE);
        // The cast assumes the ImageView's drawable is an AnimationDrawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivVerifyCodeClipAnimation.getDrawable();
        if (!animationDrawable.isRunning())
            animationDrawable.start();
        flVerificationLayout.setEnabled(false);
    }

    private void stopGetVerifyCodeClipAnimate() {
        ivVerifyCodeClipAnimation.setVisibility(View.INVISIBLE);
        tvGetVerifyCode.setVisibility(View.VISIBLE);
        AnimationDrawable animationDrawable = (AnimationDrawable) ivVerifyCodeClipAnimation.getDrawable();
        if (animationDrawable.isRunning())
            animationDrawable.stop();
    }

    private void forgetPassWord() {
        if (multipleOptionDialog == null) {
            // Built on first use and reused; each option dismisses the dialog before opening the
            // reset screen.
            multipleOptionDialog = new MultipleOptionDialog.Builder(this)
                    .addButton("用户名找回", R.style.dialogTextStyle, (dialog, whichButton) -> {
                        dialog.dismiss();
                        resetAccountPassWord();
                    })
                    .addButton("手机号找回", R.style.dialogTextStyle, (dialog, whichButton) -> {
                        dialog.dismiss();
                        resetPhonePassWord();
                    })
                    .addCancelButton("取消", R.style.dialogTextStyle, (dialog, whichButton) -> dialog.dismiss())
                    .create();
        }
        multipleOptionDialog.show();
    }

    @MobMapItem(event = "reset_password", key = "reset_type", value = "account")
    private void resetAccountPassWord() {
        Intent intent = new Intent(LoginActivity.this, ForgetPassWordActivity.class);
        // Reset type 2 is by account and type 1 by phone, the same numbers as the login-type
        // constants.
        intent.putExtra("ForgetPassWordActivity.RESET_PASSWORD_TYPE", 2);
        startActivity(intent);
    }

    @MobMapItem(event = "reset_password", key = "reset_type", value = "phone")
    private void resetPhonePassWord() {
        Intent intent = new Intent(LoginActivity.this, ForgetPassWordActivity.class);
        intent.putExtra("ForgetPassWordActivity.RESET_PASSWORD_TYPE", 1);
        startActivity(intent);
    }

    private void loginRequest() {
        // Starts null and is set only by the cases for loginType 1 and 2.
        Observable responseObservable = null;

        switch (loginType) {
        case 1:
            // In phone mode, spaces are stripped and the number is validated; the code must be
            // exactly four digits, since matches tests the whole string, e.g. "1234" passes and
            // "12345" or "12a4" fails.
            String phoneNumber = etPhone.getText().toString().replace(" ", "");
            if (!CommonUtil.isValidPhoneNumber(phoneNumber)) {
                ToastUtil.showCustumeToast(LoginActivity.this, R.string.user_invalid_phoneNumber);
                return;
            }
            String verifyCode = etVerifyCode.getText().toString();
            if (!verifyCode.matches("[0-9]{4}")) {
                ToastUtil.showCustumeToast(LoginActivity.this, R.string.user_invalid_verifyCode);
                return;
            }

            responseObservable = ApiRequestManager.getInstance().createService(UserServiceConfig.class)
                    .loginByPhone(phoneNumber, verifyCode);
            break;
        case 2:
            String userAccount = etAccount.getText().toString();
            // In account mode, both fields only need to be non-empty; the password is sent as
            // typed.
            if (TextUtils.isEmpty(userAccount)) {
                ToastUtil.showCustumeToast(LoginActivity.this, R.string.user_account_empty);
                return;
            }
            String password = etPassWord.getText().toString();
            if (TextUtils.isEmpty(password)) {
                ToastUtil.showCustumeToast(LoginActivity.this, R.string.user_empty_password);
                return;
            }
            responseObservable = ApiRequestManager.getInstance().createService(UserServiceConfig.class)
                    .loginByAccount(userAccount, password);
            break;
        }

        Observable<UserLoginResponse> loginObservable = responseObservable
                .subscribeOn(Schedulers.io())
                .delaySubscription(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    if (llLoginLayout.isEnabled()) {
                        startLoginAnimation();
                    } else {
                        ((Disposable) disposable).dispose();
                    }
                })
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(new UserLoginResponse()));

        DisposableObserver<UserLoginResponse> loginObserver = new DisposableObserver<UserLoginResponse>() {
            @Override
            public void onNext(UserLoginResponse result) {
                ToastUtil.showCustumeToast(LoginActivity.this, "登录成功");

                Map<String, String> map = new HashMap<>();
                // Records in analytics which mode succeeded.
                map.put("login_type", (loginType == LOGIN_TYPE_ACCOUNT) ? "account" : "phone");
                MobclickAgent.onEvent(BaseApplication.getInstance(), "login_mode", map);

                // 缓存用户信息在SharedPreferences
                String currentUserJsonString = JSON.toJSONString(result);

                SharedPreferences.Editor editor = getSharedPreferences("UserConfig_pref", Activity.MODE_PRIVATE).edit();
                editor.putString("USER_INFO", currentUserJsonString);
                editor.commit();

                // 设置全局参数：CurrentUser
                CurrentUser currentUser = new CurrentUser(JSON.parseObject(currentUserJsonString, UserInfoBean.class));
                BaseApplication.getInstance().setCurrentUser(currentUser);

                String userId;
                // Ids of zero or below fall back to "000000", the same id onStart sets; e.g. id 0
                // gives "000000" and id 42 gives "42".
                if (currentUser.getUserId() <= 0) {
                    userId = "000000";
                } else {
                    userId = String.valueOf(currentUser.getUserId());
                }


                if (!CrashReport.getUserId().equals(userId)) {
                    CrashReport.setUserId(userId);
                }

                // 初始化数据库
                BaseApplication.getInstance().initDatabase(userId);

                // The button is re-enabled before leaving, then the main page opens and this
                // screen finishes.
                stopLoginAnimation();
                ARouter.getInstance().build("/app/mainpage/MainActivity").navigation();
                finish();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Errors re-enable the button so the user can retry, and they are shown as a plain
                // toast rather than through handleMessage.
                stopLoginAnimation();
                ToastUtil.showCustumeToast(LoginActivity.this, ApiTaskExceptionUtil.extractExceptionMessage(e));
            }

            @Override
            public void onComplete() {}
        };

        // Added before subscribing, so the container holds it for the whole request.
        disposables.add(loginObserver);
        loginObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(loginObserver);
    }

    private void startLoginAnimation() {
        // Disabling the button here is what makes a repeated tap's doOnSubscribe dispose its
        // request.
        llLoginLayout.setEnabled(false);
        ivClipAnimation.setVisibility(View.VISIBLE);
        AnimationDrawable animationDrawable = (AnimationDrawable) ivClipAnimation.getDrawable();
        if (!animationDrawable.isRunning())
            animationDrawable.start();

        tvLoginText.setText("登录中...");
    }

    private void stopLoginAnimation() {
        // Undoes startLoginAnimation: the button is re-enabled, the animation is hidden and
        // stopped, and the label is restored.
        llLoginLayout.setEnabled(true);
        ivClipAnimation.setVisibility(View.GONE);
        AnimationDrawable animationDrawable = (AnimationDrawable) ivClipAnimation.getDrawable();
        if (animationDrawable.isRunning())
            animationDrawable.stop();
        tvLoginText.setText("登录");
    }

}
