/*
 * Builds a dialog with an optional title, a text field, and cancel and confirm buttons. The
 * Builder stores text, colours, listeners and one TextWatcher. create() inflates the layout,
 * attaches the watcher, and wires each button to call its listener and then dismiss. It also gives
 * both buttons the same width, based on the longer label. The dialog keeps the confirm button and
 * the text field, so callers can read the typed text or change the button after creation. The
 * window spans the full width inside the dialog_horizontal_padding margin.
 */
package com.quadetia.modulecommon.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.hl.base.uitls.PixAndDpCast;
import com.quadetia.modulecommon.R;

/**
 * @description 输入文字弹窗
 */
public class InputTextDialog extends Dialog {

    /**
     * Both views are set only by Builder.create(); on a dialog built through a constructor they
     * stay null.
     */
    private TextView tvPositiveBtn;
    private EditText etInputText;

    public InputTextDialog(@NonNull Context context) {
        super(context);
    }

    public InputTextDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected InputTextDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Returns null unless the dialog came from the Builder.
     */
    public TextView getTvPositiveBtn() {
        return tvPositiveBtn;
    }

    public EditText getEtInputText() {
        return etInputText;
    }

    /**
     * Reads the field's current text on each call; null means the dialog never went through
     * create(), while an untouched field gives an empty string.
     */
    public String getInputString() {
        return etInputText != null ? etInputText.getText().toString() : null;
    }


    public static class Builder {
        private Context context;
        private String title;
        private String cancelText;
        private String confirmText;
        private String message;
        private int confirmColor;
        private int cancelColor;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;
        /**
         * Fires when the dialog is cancelled, such as by the back key; the buttons call dismiss,
         * which does not trigger it.
         */
        private OnCancelListener onCancelListener;
        private OnShowListener onShowListener;
        private OnDismissListener onDismissListener;
        private TextWatcher textWatcher;

        public Builder(Context context) {
            this.context = context;
        }


        public InputTextDialog create() {
            InputTextDialog inputTextDialog =
                    new InputTextDialog(context, R.style.commonDialog);
            ViewGroup.LayoutParams layoutParams =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.common_dialog_input_text_layout, null);
            TextView tvTitle = view.findViewById(R.id.dialogTitle_tv);//标题tv
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);

            inputTextDialog.etInputText = view.findViewById(R.id.etInputText);
            // The watcher is attached before any text is entered, so it sees every change the user
            // makes; it is added, not set, and nothing here removes it.
            if (textWatcher != null) inputTextDialog.etInputText.addTextChangedListener(textWatcher);

            TextView tvNegativeBtn = view.findViewById(R.id.negativeButton_tv);

            if (!TextUtils.isEmpty(cancelText)) {
                tvNegativeBtn.setText(cancelText);
            }//取消
            if (cancelColor != 0) {
                tvNegativeBtn.setTextColor(cancelColor);
            }

            // The listener receives BUTTON_NEGATIVE while the dialog still shows; dismiss follows
            // even with no listener.
            tvNegativeBtn.setOnClickListener(v -> {
                if (negativeListener != null)
                    negativeListener.onClick(inputTextDialog, DialogInterface.BUTTON_NEGATIVE);
                inputTextDialog.dismiss();
            });

            // Stored on the dialog so getTvPositiveBtn can return it after creation.
            inputTextDialog.tvPositiveBtn = view.findViewById(R.id.positiveButton_tv);

            if (!TextUtils.isEmpty(confirmText)) {
                inputTextDialog.tvPositiveBtn.setText(confirmText);
            }
            if (confirmColor != 0) {
                inputTextDialog.tvPositiveBtn.setTextColor(confirmColor);
            }

            inputTextDialog.tvPositiveBtn.setOnClickListener(v -> {
                if (positiveListener != null)
                    positiveListener.onClick(inputTextDialog, DialogInterface.BUTTON_POSITIVE);
                inputTextDialog.dismiss();
            });


            if (onShowListener != null) inputTextDialog.setOnShowListener(onShowListener);
            if (onDismissListener != null) inputTextDialog.setOnDismissListener(onDismissListener);
            if (onCancelListener != null) inputTextDialog.setOnCancelListener(onCancelListener);


            // These read the labels after any custom text was applied, so the layout's default
            // labels are measured when no text was set.
            String cancelBtnString = tvNegativeBtn.getText().toString();
            String confirmBtnString = inputTextDialog.tvPositiveBtn.getText().toString();

            // The longer label by character count wins and is measured with its own button's
            // paint; on a tie the confirm label is used. For "Cancel" (6 chars) against "OK" (2),
            // "Cancel" is measured with the cancel button's paint.
            TextPaint textPaint =
                    (cancelBtnString.length() > confirmBtnString.length() ? tvNegativeBtn.getPaint() : inputTextDialog.tvPositiveBtn.getPaint());
            int maxBtnWidth = (int) textPaint.measureText(cancelBtnString.length() > confirmBtnString.length() ? cancelBtnString : confirmBtnString);

            // Both buttons get the measured width plus 30dp, so they match. If "Cancel" measures
            // 120px and 30dp converts to 90px, each button becomes 210px wide. The widths are set
            // before the view is added, so the first layout uses them.
            tvNegativeBtn.getLayoutParams().width = (maxBtnWidth + PixAndDpCast.dip2px(context,/*设置button一边距*/30));
            inputTextDialog.tvPositiveBtn.getLayoutParams().width = (maxBtnWidth + PixAndDpCast.dip2px(context,/*设置button一边距*/30));
            inputTextDialog.addContentView(view, layoutParams);

            Window window = inputTextDialog.getWindow();
            int horizontalPadding =
                    context.getResources().getDimensionPixelSize(R.dimen.dialog_horizontal_padding);
            // Padding on the decor view insets the content by the dimension's pixel size on each
            // side while the window itself spans the full width.
            window.getDecorView().setPadding(horizontalPadding, 0, horizontalPadding, 0);
            WindowManager.LayoutParams attributes =
                    window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;

            return inputTextDialog;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        /**
         * Takes a colour value, not a resource id; create() treats 0 as unset.
         */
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
         * Only the text changes; a listener already set stays.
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

        public Builder setOnCancelListener(OnCancelListener onCancelListener) {
            this.onCancelListener = onCancelListener;
            return this;
        }

        /**
         * This listener also fires after either button, because each button calls dismiss.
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
         * Only one watcher is kept; a second call replaces the first before create() attaches it.
         */
        public Builder setTextWacher(TextWatcher textWatcher) {
            this.textWatcher = textWatcher;
            return this;
        }
    }
}
