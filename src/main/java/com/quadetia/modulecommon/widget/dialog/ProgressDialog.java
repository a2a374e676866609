/*
 * Shows a modal progress dialog whose image plays a frame animation and whose optional text shows
 * a message, then closes it after a delay. Builder.create inflates the layout and is the only code
 * that fills the imageView, textView and message fields, so setMessage, show and the dismiss
 * methods that touch the views need a dialog made by it. Each delayed close is posted on the
 * shared handler, which clears all its pending callbacks after closing. dismiss(String, Integer)
 * swaps the animation for a result icon and then chains into the one-second dismiss.
 */
package com.quadetia.modulecommon.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadetia.modulecommon.R;

/**
 * 带图标的自定义进度对话框
 */
public class ProgressDialog extends Dialog {
    /**
     * Result codes read by dismiss(String, Integer); any other value gets the same icon as
     * SUCCESS.
     */
    public static final int SUCCESS = 0;    //成功
    public static final int FAIL = 1;   //失败

    /**
     * 提示文字
     */
    private TextView textView;
    /**
     * 图标
     */
    private ImageView imageView;

    /**
     * Read by show() to decide whether the text view is shown; null or empty hides it.
     */
    private String message;
    /**
     * Runs every delayed close; it is emptied of all callbacks after each close.
     */
    private Handler handler = new Handler();

    public ProgressDialog(Context context) {
        super(context);
    }

    public ProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Needs the text view set by Builder.create; it makes the text visible even for an empty
     * string, but show() hides it again in that case.
     */
    public ProgressDialog setMessage(String message) {
        this.message = message;
        textView.setText(message);
        textView.setVisibility(View.VISIBLE);
        return this;
    }

    public void setImage(@DrawableRes int resId) {
        // Looks the view up in the dialog content by id rather than through the imageView field.
        ImageView imageView = (ImageView) findViewById(R.id.image_progress);
        // A running frame animation is stopped before its drawable is replaced, so it does not
        // keep running.
        if (imageView.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
            if (animationDrawable != null && animationDrawable.isRunning())
                animationDrawable.stop();
            imageView.clearAnimation();
        }
        imageView.setImageResource(resId);
    }

    public void show() {
        // 播放帧动画
        if (imageView.getDrawable() instanceof AnimationDrawable) {
            // An animation already in place is started only if it is not running, so a second
            // show() does not restart it.
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
            if (animationDrawable != null && !animationDrawable.isRunning())
                animationDrawable.start();
        } else {
            // Any non-animated drawable, such as a result icon left by dismiss(String, Integer),
            // is replaced by the progress animation; the cast below expects that resource to be an
            // AnimationDrawable.
            imageView.setImageResource(R.drawable.animate_clip_progress);
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
            animationDrawable.start();
        }

        if (message == null || message.equals("")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(message);
        }
        super.show();
    }

    /**
     * Builds, shows and returns a dialog; create() already makes it non-cancelable, and the call
     * after show() sets the same value again.
     */
    public static Dialog show(Context context, String message) {
        ProgressDialog.Builder builder = new ProgressDialog.Builder(context);
        builder.setMessage(message);
        Dialog commomDialog = builder.create();
        commomDialog.show();
        commomDialog.setCancelable(false);
        return commomDialog;
    }

    /**
     * 延时1秒关闭
     */
    public void dismiss() {
        dismiss(1000);
    }

    /**
     * 延时关闭弹窗，可控制下禁止框时间
     *
     * @param time 延时关闭框  时间  单位 ms   1000   min 1000
     */
    public void dismiss(int time) {
        // Clamps the delay: a request of 300 ms closes after 1000 ms, while 2500 ms stays 2500 ms.
        if (time <= 1000) {
            time = 1000;
        }
        handler.postDelayed(() -> {
            try {
                super.dismiss();
            } catch (IllegalArgumentException e) {
                // The window may already be detached together with its finished activity.
            }
            // Clearing all callbacks also drops any other close still queued on this handler, such
            // as an earlier dismiss with a longer delay.
            handler.removeCallbacksAndMessages(null);//移除消息队列，防止消息队列导致的内存泄漏
        }, time);
    }


    /**
     * 延时关闭弹窗 ,强制消失不限时间
     *
     * @param time 延时关闭框  时间  单位 ms
     */
    public void dismissTime(int time) {
        // Unlike dismiss(int), the delay is used as given, so 0 closes on the next handler pass,
        // and no IllegalArgumentException is caught here.
        handler.postDelayed(() -> {
            super.dismiss();
            handler.removeCallbacksAndMessages(null);//移除消息队列，防止消息队列导致的内存泄漏
        }, time);
    }

    /**
     * 立即关闭
     */
    public void dismissImmediately() {
        super.dismiss();
    }

    /**
     * 延时2秒消失  关闭
     */
    public void dismiss(final String message, final Integer result) {
        // Closes about 2 seconds after the call: 1000 ms here to show the result, then dismiss()
        // waits another 1000 ms.
        handler.postDelayed(() -> {
            if (imageView.getDrawable() instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                if (animationDrawable != null && animationDrawable.isRunning())
                    animationDrawable.stop();
                imageView.clearAnimation();
            }
            // Text is replaced only when non-empty; otherwise the earlier message stays.
            if (message != null && !message.equals("")) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(message);
            }
            // The Integer is unboxed for the switch.
            switch (result) {
                case SUCCESS:
                    imageView.setImageResource(R.drawable.icon_hook);
                    break;
                case FAIL:
                    imageView.setImageResource(R.drawable.icon_cross);
                    break;
                default:
                    imageView.setImageResource(R.drawable.icon_hook);
            }
            dismiss();
        }, 1000);
    }

    /**
     * 自定义对话框builder
     */
    public static class Builder {
        private Context context;
        private DialogInterface.OnDismissListener onDismissListener;
        private String message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Resolves the string resource through the builder's context.
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public ProgressDialog create() {
            // Writes the dialog's private fields directly.
            final ProgressDialog dialog = new ProgressDialog(context, R.style.commonDialog);
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
            dialog.imageView = (ImageView) dialogView.findViewById(R.id.image_progress);
            dialog.textView = (TextView) dialogView.findViewById(R.id.dialog_msg);
            dialog.message = message;
            // Only null is checked here; an empty message leaves the text view visible until
            // show() hides it.
            if (message != null) {
                dialog.textView.setVisibility(View.VISIBLE);
                dialog.textView.setText(message);
            }
            dialog.addContentView(dialogView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(dialogView);
            if (onDismissListener != null) {
                // Attached only when given, so by default the dialog has no dismiss listener.
                dialog.setOnDismissListener(dialogInterface -> onDismissListener.onDismiss(dialogInterface));
            }
            dialog.setCancelable(false);
            return dialog;
        }
    }
}
