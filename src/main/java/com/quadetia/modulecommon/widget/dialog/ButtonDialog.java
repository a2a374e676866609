/*
 * Builds a dialog with one confirm button. The Builder only stores values. create() inflates the
 * button layout and applies whatever text and colour were set. It wires the button to call the
 * listener and then dismiss, adds the show and dismiss listeners, and stretches the window to full
 * width with 50dp side padding. create() returns the dialog without showing it, so the caller
 * still calls show().
 */
package com.quadetia.modulecommon.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hl.base.uitls.PixAndDpCast;
import com.quadetia.modulecommon.R;

/**
 * @description 带按钮的Dialog
 */
public class ButtonDialog extends Dialog {

    public ButtonDialog(@NonNull Context context) {
        super(context);
    }

    public ButtonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ButtonDialog(@NonNull Context context, boolean cancelable,
                           @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Every setter returns the builder for chaining; a later call overwrites the fields it touches
     * and leaves the others as they were.
     */
    public static class Builder {
        private Context context;
        private String confirmText;
        private int confirmColor;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnShowListener onShowListener;
        private OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }


        /**
         * Each call inflates a new view and returns a new dialog, so one builder can make several
         * independent dialogs.
         */
        public ButtonDialog create() {
            ButtonDialog dialog =
                    new ButtonDialog(context, R.style.commonDialog);
            ViewGroup.LayoutParams layoutParams =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.common_dialog_button_layout, null);
            TextView tvPositiveBtn = view.findViewById(R.id.positiveButton_tv);
            // Null or empty text keeps the label defined in the layout.
            if (!TextUtils.isEmpty(confirmText)) {
                tvPositiveBtn.setText(confirmText);
            }
            // Zero means no colour was set, so the layout's colour stays; a resolved colour equal
            // to 0 (fully transparent) is therefore never applied.
            if (confirmColor != 0) {
                tvPositiveBtn.setTextColor(confirmColor);
            }

            // The listener runs while the dialog is still showing and receives BUTTON_POSITIVE;
            // dismiss follows whether or not a listener was set.
            tvPositiveBtn.setOnClickListener(v -> {
                if (positiveListener != null)
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
            });


            if (onShowListener != null) dialog.setOnShowListener(onShowListener);
            if (onDismissListener != null) dialog.setOnDismissListener(onDismissListener);
            // The view fills the dialog's content area; its visible width comes from the window
            // settings below.
            dialog.addContentView(view, layoutParams);

            Window window = dialog.getWindow();
            int dialogHorizontalPadding = PixAndDpCast.dip2px(context, 50);
            // The padding goes on the decor view, so the content sits 50dp, converted to pixels
            // for the screen, in from each side.
            window.getDecorView().setPadding(dialogHorizontalPadding, 0, dialogHorizontalPadding, 0);

            WindowManager.LayoutParams attributes =
                    window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            return dialog;
        }


        /**
         * Only the listener changes; text and colour set earlier stay.
         */
        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        /**
         * confirmColor is stored as a resolved colour, which create() applies to the button.
         */
        public Builder setPositiveButton(String confirmText, @ColorRes int confirmColorRes) {
            this.confirmText = confirmText;
            // The colour is resolved at once from the builder's context, so an unknown id throws
            // Resources.NotFoundException here rather than in create().
            this.confirmColor = context.getResources().getColor(confirmColorRes);
            return this;
        }

        public Builder setPositiveButton(String confirmText, DialogInterface.OnClickListener listener) {
            this.confirmText = confirmText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String confirmText,
                                         @ColorRes int confirmColorRes,
                                         DialogInterface.OnClickListener listener) {
            this.confirmText = confirmText;
            this.confirmColor = context.getResources().getColor(confirmColorRes);
            this.positiveListener = listener;
            return this;
        }


        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public Builder setOnShowListener(DialogInterface.OnShowListener onShowListener) {
            this.onShowListener = onShowListener;
            return this;
        }


    }

}
