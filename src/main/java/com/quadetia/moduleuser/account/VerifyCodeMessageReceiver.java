package com.quadetia.moduleuser.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * 短信验证码广播：把读到的验证码填入验证码输入框
 */
public class VerifyCodeMessageReceiver extends BroadcastReceiver {

    private EditText etVerifyCode;

    public VerifyCodeMessageReceiver(EditText etVerifyCode) {
        this.etVerifyCode = etVerifyCode;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String verificationCode = intent.getStringExtra("ReadMessageLoaderListener.EXTRA_VERIFY_CODE");
        if (!TextUtils.isEmpty(verificationCode)) {
            etVerifyCode.setText(verificationCode);
            etVerifyCode.setSelection(verificationCode.length());
        }
    }
}
