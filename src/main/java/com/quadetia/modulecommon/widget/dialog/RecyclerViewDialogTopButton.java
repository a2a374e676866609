/*
 * Builds a dialog pinned to the bottom of the window that lists items in a RecyclerView with
 * cancel and confirm buttons. Builder collects the layout manager, adapter, button listeners and
 * show and dismiss listeners, and create() inflates the layout, wires them in and sizes the window
 * to full width and two thirds of the height from WidgetUtils.getWindowShowHeight(). Each button
 * calls its listener, if set, with BUTTON_NEGATIVE or BUTTON_POSITIVE and then closes the dialog,
 * so a listener cannot keep it open. The show and dismiss listeners are attached only when given.
 */
package com.quadetia.modulecommon.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hl.base.widget.WidgetUtils;
import com.quadetia.modulecommon.R;

public class RecyclerViewDialogTopButton extends Dialog {
    public RecyclerViewDialogTopButton(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private RecyclerView.LayoutManager layoutManager;
        private RecyclerView.Adapter adapter;

        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnDismissListener onDismissListener;
        private DialogInterface.OnShowListener onShowListener;
        private TextView tvCancel;
        private String cancelText;
        private int cancelResId;
        private TextView tvConfirm;

        /**
         * Holds the dialog from the latest create(); both click handlers read this field when
         * clicked, so they act on that dialog.
         */
        private RecyclerViewDialogTopButton dialog;

        /**
         * 构造基本属性
         *
         * @param context
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLayoutManager(RecyclerView.LayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            return this;
        }

        public Builder setAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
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

        /**
         * 创建对话框
         *
         */
        public RecyclerViewDialogTopButton create() {
            // Each create() makes a new dialog and overwrites the field.
            dialog = new RecyclerViewDialogTopButton(context, R.style.commonDialog);

            View layout = LayoutInflater.from(context).inflate(R.layout.common_dialog_recyclerview_top_button_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);
            // Falls back to a vertical linear layout. The fallback is created anew for each
            // create() call.
            RecyclerView.LayoutManager manager = layoutManager;
            if (manager == null) {
                // A fresh LinearLayoutManager is needed each time because a layout manager can
                // belong to only one RecyclerView.
                manager = new LinearLayoutManager(context);
            }
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);

            tvCancel = layout.findViewById(R.id.tvCancel);
            // The layout's own label is kept when cancelText is null or empty.
            if (!TextUtils.isEmpty(cancelText)) {
                tvCancel.setText(cancelText);
            }
            // The listener runs before dismiss, so it still sees the dialog showing; dismiss runs
            // even with no listener.
            tvCancel.setOnClickListener(v -> {
                if (negativeListener != null) {
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
                dialog.dismiss();
            });

            tvConfirm = layout.findViewById(R.id.tvConfirm);
            // Same order as cancel: the positive listener first, then the dialog closes.
            tvConfirm.setOnClickListener(v -> {
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
                dialog.dismiss();
            });

            if (onShowListener != null) {
                dialog.setOnShowListener(onShowListener);
            }
            if (onDismissListener != null) {
                dialog.setOnDismissListener(onDismissListener);
            }

            Window dialogWindow = dialog.getWindow();
            // Zero decor padding lets the full-width window reach the screen edges.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Divides first, truncating: a height of 1000 gives 333 * 2 = 666, and 1920 gives
            // 1280.
            lp.height = WidgetUtils.getWindowShowHeight() / 3 * 2;
            dialogWindow.setAttributes(lp);

            dialog.setContentView(layout);
            return dialog;
        }
    }
}
