/*
 * Builds a dialog with an optional title and message and two buttons, cancel and confirm. The
 * Builder stores text, colours, listeners and cancelability. create() inflates the layout, hides
 * the title and message views when their text is empty, and applies only the button text and
 * colours that were set. It wires each button to call its listener and then dismiss. The message
 * view is kept on the dialog so setMessage can change it after creation, and the window is
 * stretched to full width with the dialog_horizontal_padding dimension on each side.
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

/**
 * @description 双选dialog
 */
public class DoubleOptionDialog extends Dialog {
    /**
     * Assigned only by Builder.create(); a dialog made through a constructor directly leaves it
     * null.
     */
    private TextView tvMessage;

    public DoubleOptionDialog(@NonNull Context context) {
        super(context);
    }

    public DoubleOptionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DoubleOptionDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Can be called after create() to replace the message; null or empty text clears and hides the
     * view, and any other text shows it. On a dialog not made by the Builder this throws
     * NullPointerException.
     */
    public void setMessage(String message) {
        tvMessage.setText(TextUtils.isEmpty(message) ? "" : message);
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String cancelText;
        private String confirmText;
        private String message;
        private int confirmColor;
        private int cancelColor;
        private OnClickListener negativeListener;
        private OnClickListener positiveListener;
        private OnShowListener onShowListener;
        private OnDismissListener onDismissListener;
        /**
         * Starts true, so the dialog can be cancelled with the back key unless
         * setCancelable(false) is called.
         */
        private boolean isCancelable;

        public Builder(Context context) {
            this.context = context;
            isCancelable = true;
        }

        public DoubleOptionDialog create() {
            DoubleOptionDialog doubleOptionDialog =
                    new DoubleOptionDialog(context, R.style.commonDialog);
            ViewGroup.LayoutParams layoutParams =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.common_dialog_double_option_layout, null);
            TextView tvTitle = view.findViewById(R.id.dialogTitle_tv);//标题tv
            // An empty or null title hides the view as GONE, so it takes no space in the layout.
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);

            // Stored on the dialog rather than kept local so that setMessage can reach the same
            // view later.
            doubleOptionDialog.tvMessage = view.findViewById(R.id.dialogMessage_tv);//信息内容
            doubleOptionDialog.tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            doubleOptionDialog.tvMessage.setText(TextUtils.isEmpty(message) ? "" : message);

            TextView tvNegativeBtn = view.findViewById(R.id.negativeButton_tv);

            if (!TextUtils.isEmpty(cancelText)) {
                tvNegativeBtn.setText(cancelText);
            }//取消
            // Zero marks an unset colour, so the layout's own colour stays; the confirm colour
            // below follows the same rule.
            if (cancelColor != 0) {
                tvNegativeBtn.setTextColor(cancelColor);
            }

            // The listener receives BUTTON_NEGATIVE while the dialog still shows; dismiss runs
            // afterwards even when no listener was set. The confirm button behaves the same way
            // with BUTTON_POSITIVE.
            tvNegativeBtn.setOnClickListener(v -> {
                if (negativeListener != null)
                    negativeListener.onClick(doubleOptionDialog, DialogInterface.BUTTON_NEGATIVE);
                doubleOptionDialog.dismiss();
            });

            TextView tvPositiveBtn = view.findViewById(R.id.positiveButton_tv);

            if (!TextUtils.isEmpty(confirmText)) {
                tvPositiveBtn.setText(confirmText);
            }
            if (confirmColor != 0) {
                tvPositiveBtn.setTextColor(confirmColor);
            }

            tvPositiveBtn.setOnClickListener(v -> {
                if (positiveListener != null)
                    positiveListener.onClick(doubleOptionDialog, DialogInterface.BUTTON_POSITIVE);
                doubleOptionDialog.dismiss();
            });


            if (onShowListener != null) doubleOptionDialog.setOnShowListener(onShowListener);
            if (onDismissListener != null) doubleOptionDialog.setOnDismissListener(onDismissListener);
            doubleOptionDialog.addContentView(view, layoutParams);

            Window window = doubleOptionDialog.getWindow();
            // getDimensionPixelSize gives the dimension in whole pixels; it is applied to the
            // decor view so the content sits that far in from each screen edge.
            int horizontalPadding =
                    context.getResources().getDimensionPixelSize(R.dimen.dialog_horizontal_padding);
            window.getDecorView().setPadding(horizontalPadding, 0, horizontalPadding, 0);

            WindowManager.LayoutParams attributes =
                    window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;

            // Applied last, after all views are set up. False stops back-key cancellation, but
            // both buttons still close the dialog because they call dismiss directly.
            doubleOptionDialog.setCancelable(isCancelable);
            return doubleOptionDialog;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        /**
         * The string is resolved at once from the builder's context; an unknown id throws
         * Resources.NotFoundException.
         */
        public Builder setMessage(@StringRes int messageId) {
            this.message = context.getResources().getString(messageId);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setConfirmColor(int confirmColor) {
            this.confirmColor = confirmColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setPositiveButton(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        /**
         * Only the listener changes; text set earlier stays.
         */
        public Builder setPositiveButton(OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String confirmText, @ColorRes int confirmColorRes) {
            this.confirmText = confirmText;
            this.confirmColor = context.getResources().getColor(confirmColorRes);
            return this;
        }

        public Builder setPositiveButton(String confirmText, OnClickListener listener) {
            this.confirmText = confirmText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String confirmText,
                                         @ColorRes int confirmColorRes,
                                         OnClickListener listener) {
            this.confirmText = confirmText;
            this.confirmColor = context.getResources().getColor(confirmColorRes);
            this.positiveListener = listener;
            return this;
        }

        /**
         * Only the text changes; a listener already set stays in place.
         */
        public Builder setNegativeButton(String cancelText) {
            this.cancelText = cancelText;
            this.negativeListener = negativeListener;
            return this;
        }

        public Builder setNegativeButton(OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String cancelText, @ColorRes int cancelColorRes) {
            this.cancelText = cancelText;
            this.cancelColor = context.getResources().getColor(cancelColorRes);
            return this;
        }

        public Builder setNegativeButton(String cancelText, OnClickListener listener) {
            this.cancelText = cancelText;
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String cancelText,
                                         @ColorRes int cancelColorRes,
                                         OnClickListener listener) {
            this.cancelText = cancelText;
            this.cancelColor = context.getResources().getColor(cancelColorRes);
            this.negativeListener = listener;
            return this;
        }

        /**
         * This listener also fires after either button is pressed, because each button ends by
         * calling dismiss.
         */
        public Builder setOnDismissListener(OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public Builder setOnShowListener(OnShowListener onShowListener) {
            this.onShowListener = onShowListener;
            return this;
        }

        /**
         * Overrides the default of true; the value is applied at the end of create().
         */
        public Builder setCancelable(boolean cancelable) {
            isCancelable = cancelable;
            return this;
        }
    }
}
