/*
 * Walks a user through resetting a forgotten password, either by phone number or by user name,
 * with the mode read from the launching intent and switched to user name by one server reply. A
 * tap on the code area checks the identifier and hands the request to RequestVerifyCodeTask, whose
 * callbacks drive a spinner and the verifyCodeLocked flag. That flag and the text watchers decide
 * whether the code area and the submit button are enabled. A voice code is requested by a separate
 * call, and submitting checks every field, posts the reset, then opens LoginActivity and closes
 * this screen. A local broadcast receiver and an SMS content observer registered in onCreate are
 * unregistered in onDestroy.
 */
package com.quadetia.moduleuser.account;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.hl.base.message.ReadMessageContentObserver;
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
import com.quadetia.modulecommon.widget.dialog.SingleOptionDialog;
import com.quadetia.moduleuser.R;
import com.quadetia.moduleuser.network.UserServiceConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 找回密码页
 *
 */
public class ForgetPassWordActivity extends PermissionActivity {

    // value 为 1 时，使用手机号重置密码
    // value 为 2 时，使用用户名重置密码
    public static final String RESET_PASSWORD_TYPE = "ForgetPassWordActivity.RESET_PASSWORD_TYPE";
    public static final int RESET_TYPE_PHONE = 1;
    public static final int RESET_TYPE_ACCOUNT = 2;

    /**
     * Current mode, one of RESET_TYPE_PHONE or RESET_TYPE_ACCOUNT. It falls back to account mode
     * when the intent carries no RESET_PASSWORD_TYPE extra, and handleMessage can switch it to
     * account mode later; every switch on it only knows these two values.
     */
    private int resetTYpe;

    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.accountHint_tv)
    TextView tvAccountHint;
    @BindView(R.id.account_et)
    EditText etAccount;
    @BindView(R.id.phoneHint_tv)
    TextView tvPhoneHint;
    @BindView(R.id.phoneNumber_et)
    EditText etPhoneNumber;
    @BindView(R.id.verificationLayout_fl)
    FrameLayout flVerificationLayout;
    @BindView(R.id.getVerifyCode_tv)
    TextView tvGetVerifyCode;
    @BindView(R.id.verifyCodeClipAnimation_iv)
    ImageView ivVerifyCodeClipAnimation;
    @BindView(R.id.verifyCodeHint_tv)
    TextView tvVerifyCodeHint;
    @BindView(R.id.verifyCode_et)
    EditText etVerifyCode;
    @BindView(R.id.passWordHint_tv)
    TextView tvPassWordHint;
    @BindView(R.id.passWord_et)
    EditText etPassWord;
    @BindView(R.id.passWordConfirm_et)
    EditText edPassWordConfirm;
    @BindView(R.id.submitLayout_ll)
    LinearLayout llSubmitLayout;
    @BindView(R.id.clipAnimation_iv)
    ImageView ivClipAnimation;
    @BindView(R.id.submitText_tv)
    TextView tvSubmitText;

    /**
     * Created on the first text-code request and reused for every later one, so the listener below
     * is attached only once and each request only calls execute with a new url and params.
     */
    private RequestVerifyCodeTask requestVerifyCodeTask;
    /**
     * True from the moment a text-code request starts until that request fails or the task reports
     * timeout. A successful request leaves it set, so the code area stays disabled until timeout.
     */
    private boolean verifyCodeLocked;

    private DoubleOptionDialog alertDialog;
    private DoubleOptionDialog callConfirmDialog;
    private SingleOptionDialog notifyDialog;
    private LocalBroadcastManager localBroadcastManager;
    private VerifyCodeMessageReceiver verifyCodeMessageReceiver;
    private ContentResolver contentResolver;
    private ReadMessageContentObserver readMessageContentObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass_word);

        ButterKnife.bind(this);

        // Fills the disposables container that every request chain below is added to, so this must
        // run before any request is made.
        DaggerDisposablesComponent.create().inject(this);

        // 获取到 resetType
        resetTYpe = getIntent().getIntExtra(RESET_PASSWORD_TYPE, RESET_TYPE_ACCOUNT);
        tvActionBarTitle.setText("找回密码");

        // Measures the width of a four-character label in the account hint's paint. The three hint
        // labels below all get that width so their fields start in one column whatever their own
        // text is.
        int textLength = (int) tvAccountHint.getPaint().measureText("手机号码");
        tvAccountHint.getLayoutParams().width = textLength;
        tvVerifyCodeHint.getLayoutParams().width = textLength;
        tvPassWordHint.getLayoutParams().width = textLength;

        // 获取本地广播管理器
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // 过滤见短信答应广播管理器
        IntentFilter filter = new IntentFilter();
        // The receiver only hears this action through the local broadcast manager, so the
        // broadcast has to come from inside this app.
        filter.addAction("BroadCastAction.ACTION_GET_VERIFY_CODE_MESSAGE");
        // The receiver is handed the verification code field; it is unregistered in onDestroy,
        // matching this registration in onCreate.
        verifyCodeMessageReceiver = new VerifyCodeMessageReceiver(etVerifyCode);
        // 注册短信广播
        localBroadcastManager.registerReceiver(verifyCodeMessageReceiver, filter);
        // 内容提供者
        contentResolver = getContentResolver();
        // 观察者
        readMessageContentObserver = new ReadMessageContentObserver(this, new Handler());
        // Called last, after contentResolver and readMessageContentObserver are set, because
        // registerMessageReader uses both.
        registerMessageReader();
    }

    /**
     * The annotation names the two SMS permissions and the title and message tied to their being
     * unavailable. The body registers the observer on the SMS provider root with
     * notifyForDescendants set to true, so changes under any sub-path of that URI also reach it.
     */
    @WithPermissionCheck(value = {Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS},
            message = "无法读取短信信息，自动填写验证码功能可能无法正常使用", title = "读取短信权限不可用")
    private void registerMessageReader() {
        // 注册观察者
        contentResolver.registerContentObserver(Uri.parse("content://sms/"),
                true, readMessageContentObserver);
    }

    /**
     * The visibility of the mode-specific fields is set in showResetType and not in onCreate, so
     * that handleMessage can call it again to redraw the screen after switching modes.
     */
    @Override
    protected void onStart() {
        super.onStart();
        showResetType();
    }

    private void showResetType() {
        setConfirmButtonIsEnabled();

        // Hint labels go INVISIBLE, so they keep their space, while the inactive input goes GONE.
        // The visible field of each mode then takes the same place.
        tvAccountHint.setVisibility(resetTYpe == RESET_TYPE_ACCOUNT ? View.VISIBLE : View.INVISIBLE);
        etAccount.setVisibility(resetTYpe == RESET_TYPE_ACCOUNT ? View.VISIBLE : View.GONE);
        tvPhoneHint.setVisibility(resetTYpe != RESET_TYPE_ACCOUNT ? View.VISIBLE : View.INVISIBLE);
        etPhoneNumber.setVisibility(resetTYpe != RESET_TYPE_ACCOUNT ? View.VISIBLE : View.GONE);

        // Getting a code needs text in the field of the current mode, and no request or countdown
        // may be running.
        EditText identifier = resetTYpe == RESET_TYPE_ACCOUNT ? etAccount : etPhoneNumber;
        // The identifier chosen just above keeps this rule bound to the current mode. After a
        // switch to account mode, a filled phone field alone does not enable the code area.
        flVerificationLayout.setEnabled(!verifyCodeLocked && identifier.getText().length() > 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(verifyCodeMessageReceiver);
        // Pairs with the registrations in onCreate. Both are undone here, so neither the receiver
        // nor the observer keeps a reference to this destroyed activity.
        contentResolver.unregisterContentObserver(readMessageContentObserver);
    }

    @OnClick({R.id.ivGoBack, R.id.verificationLayout_fl, R.id.submitLayout_ll, R.id.customServiceLayout_ll,
            R.id.voiceVerifyCode_tv})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivGoBack:
                finish();
                break;
            case R.id.verificationLayout_fl:
                WidgetUtils.hideFocusKeyBroad(this);
                // This check and the one in showResetType decide whether a code request goes out,
                // on top of whatever the view's enabled state already does to clicks.
                if (flVerificationLayout.isEnabled()) {
                    Map<String, String> params = new HashMap<>();
                    String account = etAccount.getText().toString();
                    // Spaces are removed before validation, so a number typed with spaces in it is
                    // checked and sent as one run of digits.
                    String phoneNumber = etPhoneNumber.getText().toString().replace(" ", "");
                    String url = "";
                    // 只获取文本类型
                    params.put("mode", "1");
                    switch (resetTYpe) {
                        case RESET_TYPE_PHONE:
                            // 校验手机号码
                            if (!CommonUtil.isValidPhoneNumber(phoneNumber)) {
                                ToastUtil.showCustumeToast(ForgetPassWordActivity.this, R.string
                                        .user_invalid_phoneNumber);
                                return;
                            }
                            url = CommonServiceConfig.getResetPassWordByPhoneURL();
                            params.put("phoneNumber", phoneNumber);
                            break;
                        case RESET_TYPE_ACCOUNT:
                            if (TextUtils.isEmpty(account)) {
                                ToastUtil.showCustumeToast(ForgetPassWordActivity.this, "请输入用户名");
                                return;
                            }
                            url = CommonServiceConfig.getResetPassWordByAccountURL();
                            params.put("userName", account);
                            break;
                    }

                    // Only reached after the mode's check passed. The url stays empty only if
                    // resetTYpe held a value outside the two constants.
                    getVerifyCode(url, params);
                }
                break;
            case R.id.submitLayout_ll:
                WidgetUtils.hideFocusKeyBroad(this);
                submitRequest();
                break;
            // 联系客服
            case R.id.customServiceLayout_ll:
                if (callConfirmDialog == null) {
                    // Built on the first tap and kept, so later taps show the same dialog. The
                    // positive button closes it before dialing.
                    callConfirmDialog = new DoubleOptionDialog.Builder(this)
                            .setTitle("联系客服")
                            .setMessage("拨打客服电话：400-1234-567")
                            .setNegativeButton("取消")
                            .setPositiveButton("拨打", (dialog, which) -> {
                                dialog.dismiss();
                                contactCustomerService();
                            })
                            .create();
                }
                callConfirmDialog.show();
                break;
            // 发送语音验证码
            case R.id.voiceVerifyCode_tv:
                // This path does not check the code area's enabled state or verifyCodeLocked, and
                // it does not start the spinner or the countdown task. Voice codes can therefore
                // be requested while a text-code countdown is running.
                Map<String, String> params = new HashMap<>();
                String account = etAccount.getText().toString();
                String phoneNumber = etPhoneNumber.getText().toString().replace(" ", "");
                String url = "";
                switch (resetTYpe) {
                    case RESET_TYPE_PHONE:
                        // 校验手机号码
                        if (!CommonUtil.isValidPhoneNumber(phoneNumber)) {
                            ToastUtil.showCustumeToast(ForgetPassWordActivity.this, R.string
                                    .user_invalid_phoneNumber);
                            return;
                        }
                        url = CommonServiceConfig.getResetPassWordByPhoneURL();
                        params.put("phoneNumber", phoneNumber);
                        break;
                    case RESET_TYPE_ACCOUNT:
                        if (TextUtils.isEmpty(account)) {
                            ToastUtil.showCustumeToast(ForgetPassWordActivity.this, "请输入用户名");
                            return;
                        }
                        url = CommonServiceConfig.getResetPassWordByAccountURL();
                        params.put("userName", account);
                        break;
                }
                params.put("mode", "2");

                sendVoiceVerifyCode(url, params);

                break;
        }
    }

    @OnMobMapClick(value = {@MobMapItem(event = "message_identifying_code",
            key = "request_mode", value = "reset_password"),
            @MobMapItem(event = "message_identifying_code",
                    key = "code_type", value = "voice_message")})
    private void sendVoiceVerifyCode(String url, Map<String, String> params) {
        // The reply is mapped by ResultMapConsumer on an io thread and delivered on the main
        // thread, where the toast and handleMessage touch views. Adding the disposable to
        // disposables ties the call to that shared container.
        disposables.add(ApiRequestManager.getInstance()
                .createService(CommonServiceConfig.class)
                .getVerifyCode(url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(""))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String value) {
                        ToastUtil.showCustumeToast(ForgetPassWordActivity.this, "语音验证码已发送，请注意接收");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Server errors go through the same handleMessage as text-code failures,
                        // so the special replies open the same dialogs here.
                        handleMessage(ApiTaskExceptionUtil.extractExceptionMessage(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @OnTextChanged(value = R.id.verifyCode_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        setConfirmButtonIsEnabled();
    }

    /**
     * Bound to both identifier fields. The code area's enabled state follows only the length of
     * the field just edited, without checking the mode or verifyCodeLocked.
     */
    @OnTextChanged(value = {R.id.phoneNumber_et, R.id.account_et}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPhoneTextChanged(Editable s) {
        setConfirmButtonIsEnabled();
        flVerificationLayout.setEnabled(s.toString().length() > 0);
    }

    @OnTextChanged(value = R.id.passWord_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPassWordTextChanged(Editable s) {
        // Removing spaces with setText fires this watcher again with the cleaned text, and that
        // second call runs the else branch, which re-evaluates the submit button. For example,
        // typing "ab c" becomes "abc" with the cursor at 3 and shows the toast once.
        if (s.toString().contains(" ")) {
            String str = s.toString().replace(" ", "");
            etPassWord.setText(str);
            etPassWord.setSelection(str.length());
            ToastUtil.showCustumeToast(ForgetPassWordActivity.this, "密码不能包含空格");
        } else {
            setConfirmButtonIsEnabled();
        }
    }

    @OnTextChanged(value = R.id.passWordConfirm_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPassWordConfirmTextChanged(Editable s) {
        // Works like the password watcher above: the nested call caused by setText re-evaluates
        // the submit button once the spaces are gone.
        if (s.toString().contains(" ")) {
            String str = s.toString().replace(" ", "");
            edPassWordConfirm.setText(str);
            edPassWordConfirm.setSelection(str.length());
            ToastUtil.showCustumeToast(ForgetPassWordActivity.this, "确认密码不能包含空格");
        } else {
            setConfirmButtonIsEnabled();
        }
    }

    /**
     * Enables submit only when the code, password and confirm fields and the identifier of the
     * current mode are all non-empty. For example, code "1234" with both passwords typed but an
     * empty phone field in phone mode stays disabled. Format and matching are checked later in
     * submitRequest.
     */
    private void setConfirmButtonIsEnabled() {
        boolean isEnaled = false;

        isEnaled = etVerifyCode.getText().toString().length() > 0
                && etPassWord.getText().toString().length() > 0
                && edPassWordConfirm.getText().toString().length() > 0;
        switch (resetTYpe) {
            case RESET_TYPE_PHONE:
                isEnaled = isEnaled && etPhoneNumber.getText().toString().length() > 0;
                break;

            case RESET_TYPE_ACCOUNT:
                isEnaled = isEnaled && etAccount.getText().toString().length() > 0;
                break;
        }
        llSubmitLayout.setEnabled(isEnaled);
    }

    @OnMobMapClick(value = {@MobMapItem(event = "message_identifying_code",
            key = "request_mode", value = "reset_password"),
            @MobMapItem(event = "message_identifying_code",
                    key = "code_type", value = "text_message")})
    private void getVerifyCode(String url, Map<String, String> params) {
        if (requestVerifyCodeTask == null) {
            // The task is given the 60000 and 1000 values, the code text view it may rewrite, and
            // the shared disposables. Its callbacks below are the only places that start and stop
            // the spinner and clear the lock for text codes.
            requestVerifyCodeTask = new RequestVerifyCodeTask(60000, 1000,
                    tvGetVerifyCode, disposables, new RequestVerifyCodeTask.RequestListener() {

                @Override
                public void beforeRequest() {
                    // Freezes the frame at the text's current width the first time only. Once the
                    // width is no longer WRAP_CONTENT this is skipped, so later text such as the
                    // retry label cannot resize the frame.
                    if (flVerificationLayout.getLayoutParams().width == ViewGroup.LayoutParams
                            .WRAP_CONTENT) {
                        flVerificationLayout.getLayoutParams().width = tvGetVerifyCode.getWidth();
                    }
                    // Starting the spinner also sets verifyCodeLocked and disables the code area,
                    // so a second tap during the request is ignored.
                    startGetVerifyCodeClipAnimate();
                }

                @Override
                public void requestFailed(Throwable throwable) {
                    stopGetVerifyCodeClipAnimate();
                    tvGetVerifyCode.setText("重新获取");
                    // A failed request releases the lock at once, unlike success, which keeps it
                    // until timeout.
                    verifyCodeLocked = false;
                    flVerificationLayout.setEnabled(true);

                    handleMessage(ApiTaskExceptionUtil.extractExceptionMessage(throwable));
                }

                @Override
                public void requestSuccess(String target) {
                    stopGetVerifyCodeClipAnimate();

                    if (notifyDialog == null) {
                        // Built only on the first success, so the target shown in its message is
                        // the one from that first success.
                        notifyDialog = new SingleOptionDialog
                                .Builder(ForgetPassWordActivity.this)
                                .setMessage("验证码已发送至" + target + "，请注意查收")
                                .setPositiveButton("我知道了")
                                .create();
                    }
                    notifyDialog.show();
                }

                @Override
                public void timeout() {
                    stopGetVerifyCodeClipAnimate();
                    verifyCodeLocked = false;
                    tvGetVerifyCode.setText("重新获取");
                    flVerificationLayout.setEnabled(true);
                }

                @Override
                public void requestComplete() {

                }
            });
        }
        // Runs on every allowed tap with the url and params built for the current mode.
        requestVerifyCodeTask.execute(url, params);
    }

    /**
     * Compares the message with exact server texts, so any change in wording falls through to
     * default and is shown raw as a toast. The message must not be null, since a switch on a null
     * String throws NullPointerException.
     */
    private void handleMessage(String message) {
        switch (message) {
            case "当前用户手机号绑定异常,验证码发送失败":
                // Cached like callConfirmDialog, so repeated failures of this kind reuse one
                // dialog whose positive button leads to contactCustomerService.
                if (alertDialog == null) {
                    alertDialog = new DoubleOptionDialog.Builder(ForgetPassWordActivity.this)
                            .setMessage("用户名未绑定手机，无法找回")
                            .setNegativeButton("取消")
                            .setPositiveButton("联系客服", (d, w) -> {
                                d.dismiss();
                                contactCustomerService();
                            })
                            .create();
                }
                alertDialog.show();
                break;
            case "该手机绑定多个帐号，请使用用户名找回":
                // A new dialog is built on every such reply rather than cached.
                new DoubleOptionDialog.Builder(ForgetPassWordActivity.this)
                        .setMessage("该手机绑定了多个帐号，请用用户名找回")
                        .setNegativeButton("取消")
                        .setPositiveButton("用户名找回", (d, w) -> {
                            d.dismiss();
                            // This switches the screen to username recovery in place.
                            // showResetType redraws the fields for the new mode and re-evaluates
                            // the submit button.
                            resetTYpe = RESET_TYPE_ACCOUNT;
                            showResetType();
                        })
                        .create()
                        .show();
                break;
            case "未找到相关账户":
                ToastUtil.showCustumeToast(ForgetPassWordActivity.this, "手机号不存在，重新录入");
                break;
            case "用户名不存在":
                ToastUtil.showCustumeToast(ForgetPassWordActivity.this, "用户名不存在，请重新录入");
                break;
            default:
                ToastUtil.showCustumeToast(ForgetPassWordActivity.this, message);
        }
    }

    private void startGetVerifyCodeClipAnimate() {
        ivVerifyCodeClipAnimation.setVisibility(View.VISIBLE);
        tvGetVerifyCode.setVisibility(View.INVISIBLE);
        // Assumes the image's drawable is an AnimationDrawable; any other drawable makes this cast
        // throw ClassCastException. The isRunning check avoids restarting a running animation.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivVerifyCodeClipAnimation
                .getDrawable();
        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }
        // Locking here, rather than in the click handler, means the lock is set exactly when the
        // task reports the request is starting.
        verifyCodeLocked = true;
        flVerificationLayout.setEnabled(false);
    }

    /**
     * Only the visuals are reset here. The lock and enabled state are restored by the failure and
     * timeout callbacks, which lets success keep the code area locked.
     */
    private void stopGetVerifyCodeClipAnimate() {
        ivVerifyCodeClipAnimation.setVisibility(View.INVISIBLE);
        tvGetVerifyCode.setVisibility(View.VISIBLE);
        AnimationDrawable animationDrawable = (AnimationDrawable) ivVerifyCodeClipAnimation
                .getDrawable();
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    private void submitRequest() {
        // 获取到用户名、手机号、验证码、密码、确认密码
        String account = etAccount.getText().toString();
        String phoneNumber = etPhoneNumber.getText().toString().replace(" ", "");
        String verificationCode = etVerifyCode.getText().toString();
        String password = etPassWord.getText().toString();
        String confirmPassword = edPassWordConfirm.getText().toString();

        String resetPassWordURL = "";
        Map<String, String> params = new HashMap<>();

        // 对账户进行校验
        switch (resetTYpe) {
            case RESET_TYPE_PHONE:
                // This checks only that the number is non-empty; the stricter phone-number check
                // runs only when a code is requested.
                if (!TextUtils.isEmpty(phoneNumber)) {
                    resetPassWordURL = UserServiceConfig.getResetPassWordByPhoneURL();
                    params.put("phoneNumber", phoneNumber);
                } else {
                    ToastUtil.showCustumeToast(ForgetPassWordActivity.this, R.string
                            .user_invalid_phoneNumber);
                    return;
                }
                break;
            case RESET_TYPE_ACCOUNT:
                if (!TextUtils.isEmpty(account)) {
                    resetPassWordURL = UserServiceConfig.getResetPassWordByAccountURL();
                    params.put("userName", account);
                } else {
                    ToastUtil.showCustumeToast(ForgetPassWordActivity.this, R.string
                            .user_account_empty);
                    return;
                }
                break;
        }

        // 对剩下的校验

        if (!verificationCode.matches("[0-9]{4}")) {
            ToastUtil.showCustumeToast(ForgetPassWordActivity.this, R.string
                    .user_invalid_verifyCode);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.showCustumeToast(ForgetPassWordActivity.this, R.string.user_empty_password);
            return;
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtil.showCustumeToast(ForgetPassWordActivity.this, R.string
                    .user_empty_confirm_password);
            return;
        }

        // Compared only after both are known to be non-empty, so the error shown names the first
        // problem found: missing password, missing confirmation, then mismatch.
        if (!password.equals(confirmPassword)) {
            ToastUtil.showCustumeToast(ForgetPassWordActivity.this, R.string
                    .user_password_match_error);
            return;
        }

        // These three entries are added only after every check passed. Together with the
        // identifier put above, they make up the whole reset request, posted to the
        // UserServiceConfig URL for the current mode.
        params.put("verificationCode", verificationCode);
        params.put("password", password);
        params.put("confirmPassword", confirmPassword);

        if ("".equals("")){
            disposables.add(ApiRequestManager.getInstance()
                    .createService(UserServiceConfig.class)
                    .resetPassWord(resetPassWordURL, params)
                    .subscribeOn(Schedulers.io())
                    .delaySubscription(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> {
                        if (llSubmitLayout.isEnabled()) {
                            startLoginAnimation();
                        } else {
                            disposable.dispose();
                        }
                    })
                    .observeOn(Schedulers.io())
                    .map(new ResultMapConsumer<>(new Object()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Object>() {
                        @Override
                        public void onNext(Object value) {
                            // Stopping the animation re-enables the button before this screen is
                            // replaced by LoginActivity and finished.
                            stopLoginAnimation();
                            ToastUtil.showCustumeToast(ForgetPassWordActivity.this, "提交成功");
                            startActivity(new Intent(
                                    ForgetPassWordActivity.this,
                                    LoginActivity.class));
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // On failure the button is enabled again whatever the field contents
                            // are, and the extracted message is shown as a toast directly, without
                            // handleMessage's special dialogs.
                            stopLoginAnimation();

                            ToastUtil.showCustumeToast(ForgetPassWordActivity.this, ApiTaskExceptionUtil
                                    .extractExceptionMessage(e));
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));

        } else {
            ToastUtil.showCustumeToast(ForgetPassWordActivity.this, "");
        }

    }

    @OnMobClick("contact_customer_service")
    public void contactCustomerService() {
        // Reached from both the customer-service dialog and the unbound-phone dialog in
        // handleMessage, after each has dismissed itself.
        callPhone("4001234567");
    }

    private void startLoginAnimation() {
        // Disabling the button is what the doOnSubscribe check in submitRequest reads, so it has
        // to happen before any later submit tap can start another chain.
        llSubmitLayout.setEnabled(false);
        ivClipAnimation.setVisibility(View.VISIBLE);
        AnimationDrawable animationDrawable = (AnimationDrawable) ivClipAnimation
                .getDrawable();
        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }
        tvSubmitText.setText("提交中...");
    }

    private void stopLoginAnimation() {
        // Re-enables the button unconditionally, without re-running setConfirmButtonIsEnabled, and
        // hides the spinner with GONE so it no longer takes layout space.
        llSubmitLayout.setEnabled(true);
        ivClipAnimation.setVisibility(View.GONE);
        AnimationDrawable animationDrawable = (AnimationDrawable) ivClipAnimation
                .getDrawable();
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        tvSubmitText.setText("提交");
    }
}
