/*
 * Shows one reusable custom toast whose lifetime is set by its own Handler timer. The first call
 * inflates the layout and keeps the Toast and its TextView in static fields; later calls only swap
 * the text, reposition, cancel any pending hide, schedule a new one and show again. Overloads fill
 * in a resource default duration and gravity -1.
 */
package com.hl.base.uitls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hl.base.R;
import com.hl.base.config.BaseApplication;

public class ToastUtil {
    /**
     * Created when the class loads, so it posts to the Looper of the thread that first touches
     * ToastUtil.
     */
    private static Handler handler = new Handler();
    private static Toast toast;
    private static TextView textView;
    private static Runnable runnable = ()->{
        toast.cancel();
    };
    @SuppressLint("ShowToast")
    public static void showCustumeToast(Context context, String message, int duration, int gravity) {
        synchronized (BaseApplication.getInstance()) {
            //取消上一次的延时关闭
            handler.removeCallbacks(runnable);
            // A reused toast keeps the context and layout from its first call.
            if (toast != null) {
                //显示时只修改内容
                textView.setText(message);
            } else {
                //第一次显示规格和内容
                toast = new Toast(context);
                View v = View.inflate(context, R.layout.toast_custume_layout, null);
                toast.setView(v);
                textView = (TextView) v.findViewById(R.id.toastMessage_tv);
                textView.setText(message);
            }
            // Gravity -1 centers the toast with a -90 px vertical offset; any other gravity gets a
            // 55 dp offset.
            if (gravity == -1) {

                toast.setGravity(Gravity.CENTER, 0, -90);
            } else {
                toast.setGravity(gravity, 0, PixAndDpCast.dip2px(context, 55));
            }
            // LENGTH_SHORT and LENGTH_LONG become 2000 and 3500 ms; any other value is taken as
            // milliseconds, so 1500 hides after 1.5 s.
            switch (duration) {
                case Toast.LENGTH_SHORT:
                    duration = 2000;
                    break;
                case Toast.LENGTH_LONG:
                    duration = 3500;
                    break;

            }
            handler.postDelayed(runnable, duration);
            toast.show();
        }
    }
    public static void showCustumeToast(Context context, @StringRes int resId,int duration) {
        showCustumeToast(context, context.getResources().getString(resId),duration,-1);
    }

    public static void showCustumeToast(Context context, @StringRes int resId) {
        int duration = context.getResources().getInteger(R.integer.toast_default_duration);
        showCustumeToast(context, context.getResources().getString(resId),duration,-1);
    }


    public static void showCustumeToast(Context context, String message) {
        showCustumeToast(context, message,context.getResources().getInteger(R.integer.toast_default_duration),-1);
    }

    public static void showCustumeToast(Context context, String message,int gravity) {
        showCustumeToast(context, message,context.getResources().getInteger(R.integer.toast_default_duration),gravity);
    }

    /**
     * Hides the toast now; the instance is kept for the next call.
     */
    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
