/*
 * Builds a dialog with an optional title and message and a single confirm button. Builder collects
 * texts, a button color, listeners and the cancelable flag, and create() inflates the layout,
 * hides empty text views, applies the button text and color only when set and attaches only the
 * listeners that were given. Clicking the button calls the positive listener, if any, with
 * BUTTON_POSITIVE and then closes the dialog in every case. The window gets horizontal padding
 * from a dimension resource so it keeps side margins.
 */
package com.quadetia.modulecommon.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quadetia.modulecommon.R;

public class SingleOptionDialog extends Dialog {
    public SingleOptionDialog(@NonNull Context context) {
        super(context);
    }

    public SingleOptionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SingleOptionDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private Context context;
        /**
         * Starts true, so the dialog can be cancelled unless setCancelable(false) is called.
         */
        private boolean isCancelable;

        private DialogInterface.OnClickListener positiveListener;
        private String confirmText;
        private String title;
        private String message;
        /**
         * 0 means unset and keeps the layout's color; a color value of exactly 0 therefore cannot
         * be applied.
         */
        private int confirmColor;
        private DialogInterface.OnCancelListener onCancelListener;
        private DialogInterface.OnDismissListener onDismissListener;
        private DialogInterface.OnShowListener onShowListener;

        /**
         * 构造基本属性
         *
         * @param context
         */
        public Builder(Context context) {
            this.context = context;
            isCancelable = true;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(@StringRes int messageResId) {
            this.message = context.getResources().getString(messageResId);
            return this;
        }

        public Builder setConfirmColor(int confirmColor) {
            this.confirmColor = confirmColor;
            return this;
        }

        /**
         * Each setPositiveButton overload overwrites only the fields it takes, so later calls win:
         * setPositiveButton("OK") after setPositiveButton(listener) keeps the listener.
         */
        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        //设置确认键的信息
        public Builder setPositiveButton(String text) {
            this.confirmText = text;
            return this;
        }

        public Builder setPositiveButton(String text, @ColorRes int colorResId) {
            this.confirmText = text;
            // The color is resolved now with the builder's context.
            this.confirmColor = context.getResources().getColor(colorResId);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.confirmText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, @ColorRes int colorResId,
                                         DialogInterface.OnClickListener listener) {
            this.confirmText = text;
            this.confirmColor = context.getResources().getColor(colorResId);
            this.positiveListener = listener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.onCancelListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public Builder setOnShowListener(DialogInterface.OnShowListener listener) {
            this.onShowListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.isCancelable = cancelable;
            return this;
        }

        /**
         * 创建对话框
         *
         */
        public SingleOptionDialog create() {
            final SingleOptionDialog dialog = new SingleOptionDialog(context, R.style.commonDialog);

            View layout = LayoutInflater.from(context).inflate(R.layout.common_dialog_single_option_layout, null);

            /* 设置标题 */
            TextView dialogTitle = layout.findViewById(R.id.dialogTitle_tv);
            // TextUtils.isEmpty treats null and "" alike, and both hide the title.
            dialogTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            dialogTitle.setText(TextUtils.isEmpty(title) ? "" : title);

            /* 设置内容 */
            TextView messageTv = layout.findViewById(R.id.dialogMessage_tv);
            // Same rule as the title: an empty or null message hides the view.
            messageTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            messageTv.setText(TextUtils.isEmpty(message) ? "" : message);

            /* 设置确定键 */
            TextView positiveBtn = (TextView) layout.findViewById(R.id.positiveButton_tv);
            // The layout's own label is kept when confirmText is null or empty.
            if (!TextUtils.isEmpty(confirmText)) {
                positiveBtn.setText(confirmText);
            }
            if (confirmColor != 0) {
                positiveBtn.setTextColor(confirmColor);
            }
            // The listener runs before dismiss, and dismiss runs even with no listener.
            positiveBtn.setOnClickListener(v -> {
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
                dialog.dismiss();
            });
            // Each listener is attached only when given, so none replaces one the dialog already
            // has.
            if (onShowListener != null) {
                dialog.setOnShowListener(onShowListener);
            }
            if (onCancelListener != null) {
                dialog.setOnCancelListener(onCancelListener);
            }
            if (onDismissListener != null) {
                dialog.setOnDismissListener(onDismissListener);
            }

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Applies the builder's flag, true unless setCancelable(false) was called.
            dialog.setCancelable(isCancelable);

            Window dialogWindow = dialog.getWindow();

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            // Horizontal padding on the decor view leaves side margins around the full-width
            // window; top and bottom stay at 0.
            int padding = context.getResources().getDimensionPixelSize(R.dimen.dialog_horizontal_padding);
            dialogWindow.getDecorView().setPadding(padding, 0, padding, 0);

            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            return dialog;
        }
    }
}
