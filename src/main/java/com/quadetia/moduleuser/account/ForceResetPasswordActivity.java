/*
 * Changes the user's password: the old, new and confirmation values are checked on the device,
 * then sent as an update request. Taps arrive in onClick, which routes the submit control to
 * submitRequest. That method builds an Rx chain whose subscribe step starts the busy animation,
 * which also disables the submit layout. If the layout is already disabled, the step cancels the
 * request instead. On success the user is sent to LoginActivity and this screen closes. On error
 * the animation stops and a message is shown. A contact option shows a two-button dialog, built
 * once, that places a call.
 */
package com.quadetia.moduleuser.account;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hl.base.network.ApiRequestManager;
import com.hl.base.network.ResultMapConsumer;
import com.hl.base.network.utils.ApiTaskExceptionUtil;
import com.hl.base.third.rxjava.DaggerDisposablesComponent;
import com.hl.base.third.umeng.annotations.OnMobClick;
import com.hl.base.uitls.ToastUtil;
import com.hl.base.widget.WidgetUtils;
import com.quadetia.modulecommon.config.PermissionActivity;
import com.quadetia.modulecommon.widget.dialog.DoubleOptionDialog;
import com.quadetia.moduleuser.R;
import com.quadetia.moduleuser.R2;
import com.quadetia.moduleuser.bean.request.UpdatePasswordRequestVO;
import com.quadetia.moduleuser.network.UserServiceConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ForceResetPasswordActivity extends PermissionActivity {

    @BindView(R2.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R2.id.etOldPassword)
    EditText etOldPassword;
    @BindView(R2.id.etPassWord)
    EditText etPassWord;
    @BindView(R2.id.erPassWordConfirm)
    EditText edPassWordConfirm;
    @BindView(R2.id.submitLayout_ll)
    LinearLayout llSubmitLayout;
    @BindView(R2.id.clipAnimation_iv)
    ImageView ivClipAnimation;
    @BindView(R2.id.submitText_tv)
    TextView tvSubmitText;

    private DoubleOptionDialog callConfirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_force_reset_password);
        // Binding must come after setContentView and before any field use; tvActionBarTitle is
        // still null until this runs.
        ButterKnife.bind(this);
        // Injection runs here, before any click can reach submitRequest, which adds its observer
        // to disposables.
        DaggerDisposablesComponent.create().inject(this);
        tvActionBarTitle.setText("修改密码");
    }

    @OnClick({R2.id.ivGoBack, R2.id.submitLayout_ll, R2.id.customServiceLayout_ll})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivGoBack) {
            finish();
        } else if (id == R.id.submitLayout_ll) {
            WidgetUtils.hideFocusKeyBroad(this);
            submitRequest();
        } else if (id == R.id.customServiceLayout_ll) {
            // The dialog is built on the first tap and then kept, so later taps reuse the same
            // instance.
            if (callConfirmDialog == null) {
                callConfirmDialog = new DoubleOptionDialog.Builder(this)
                        .setTitle("联系客服")
                        .setMessage("拨打客服电话：400-1234-567")
                        .setNegativeButton("取消")
                        .setPositiveButton("拨打", (dialog, which) -> {
                            dialog.dismiss();
                            contactCustomerService();
                        }).create();
            }
            callConfirmDialog.show();
        }
    }

    private void submitRequest() {
        String oldPassword = etOldPassword.getText().toString();
        String password = etPassWord.getText().toString();
        String confirmPassword = edPassWordConfirm.getText().toString();
        // TextUtils.isEmpty rejects only null or zero length, so a value of only spaces passes
        // these checks.
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtil.showCustumeToast(this, "请输入旧密码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showCustumeToast(this, "请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtil.showCustumeToast(this, R.string.user_empty_confirm_password);
            return;
        }
        // The match is exact and case-sensitive with no trimming, so "abc " and "abc" are rejected
        // as different.
        if(!password.equals(confirmPassword)){
            ToastUtil.showCustumeToast(this, "新密码与确认密码不一致");
            return;
        }
        UpdatePasswordRequestVO updatePasswordRequestVO=new UpdatePasswordRequestVO();
        updatePasswordRequestVO.setOldPassword(oldPassword);
        updatePasswordRequestVO.setNewPassword(password);
        // The request runs on an io thread, but its subscription waits 2 seconds first, so the
        // busy animation shows for at least that long before the call starts.
        Observable<Object> observable = ApiRequestManager.getInstance()
                .createService(UserServiceConfig.class)
                .updatePassword(updatePasswordRequestVO)
                .subscribeOn(Schedulers.io())
                .delaySubscription(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // The enabled flag acts as a busy marker. startLoginAnimation clears it, so a
                    // subscription made while it is clear is disposed at once and sends nothing.
                    if (llSubmitLayout.isEnabled()) {
                        startLoginAnimation();
                    } else {
                        disposable.dispose();
                    }
                })
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(new Object()));
        DisposableObserver<Object> disposableObserver = new DisposableObserver<Object>() {
            @Override
            public void onNext(Object loginResult) {
                // Stopping the animation first re-enables the submit layout. finish() then removes
                // this screen so Back does not return to it.
                stopLoginAnimation();
                ToastUtil.showCustumeToast(ForceResetPasswordActivity.this, "修改成功");
                startActivity(new Intent(ForceResetPasswordActivity.this, LoginActivity.class));
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // The animation stops here too, so the user can correct the input and submit
                // again.
                e.printStackTrace();
                stopLoginAnimation();
                ToastUtil.showCustumeToast(ForceResetPasswordActivity.this,
                        ApiTaskExceptionUtil.extractExceptionMessage(e));
            }

            // Nothing is done on completion; all success handling is in onNext.
            @Override
            public void onComplete() {

            }
        };
        // The observer touches views, so its events are moved back to the main thread after the
        // io-thread mapping.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
        // The observer is registered in the inherited disposables collection rather than kept in a
        // local field.
        disposables.add(disposableObserver);
    }



    /**
     * In this file it is called only from the dialog's positive button, after the dialog is
     * dismissed.
     */
    @OnMobClick("contact_customer_service")
    public void contactCustomerService() {
        callPhone("4001234567");
    }

    /**
     * 开始提交按钮动画
     */
    private void startLoginAnimation() {
        // Disabling the layout is the flag that the subscribe step in submitRequest checks.
        llSubmitLayout.setEnabled(false);
        ivClipAnimation.setVisibility(View.VISIBLE);
        // The cast assumes the image's drawable is an AnimationDrawable. The isRunning guard keeps
        // a running animation from being restarted.
        AnimationDrawable clipAnimationDrawable = (AnimationDrawable) ivClipAnimation.getDrawable();
        if (!clipAnimationDrawable.isRunning()) {
            clipAnimationDrawable.start();
        }
        tvSubmitText.setText("提交中...");
    }

    /**
     * 结束提交按钮动画
     */
    private void stopLoginAnimation() {
        // Re-enabling the layout lets the next submit pass the enabled check in submitRequest.
        llSubmitLayout.setEnabled(true);
        ivClipAnimation.setVisibility(View.GONE);
        AnimationDrawable clipAnimationDrawable = (AnimationDrawable) ivClipAnimation.getDrawable();
        if (clipAnimationDrawable.isRunning()) {
            clipAnimationDrawable.stop();
        }
        tvSubmitText.setText("提交");
    }
}
