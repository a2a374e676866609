/*
 * Counts down on a TextView, disabling it and showing whole seconds left on each tick, then
 * restoring it with retry text and notifying the optional listener. Counting begins only when
 * start() is called.
 */
package com.hl.base.uitls;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证按钮倒计时
 */
public class TimeCountUtil extends CountDownTimer {

    private TextView textView;
    private Listener listener;
    public TimeCountUtil(long millisInFuture, long countDownInterval, TextView textView, Listener listener) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.listener = listener;
    }

    @Override
    @SuppressLint("NewApi")
    public void onTick(long millisUntilFinished) {
        //倒计时的过程中，按钮设置为不可点击的
        textView.setEnabled(false);
        // Integer division truncates, so 59,900 ms shows as 59 s.
        textView.setText(millisUntilFinished / 1000 + " s");
    }

    @Override
    @SuppressLint("NewApi")
    public void onFinish() {
        //倒计时完成后，按钮可点击
        textView.setText("重新获取");
        textView.setEnabled(true);
        // The listener is optional; a null one just skips the callback.
        if(listener != null){
            listener.onTimeCountFinish();
        }
    }

    public interface Listener{
        public void onTimeCountFinish();
    }
}
