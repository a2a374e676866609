/*
 * Builds a dialog pinned to the bottom of the window that lists items in a RecyclerView and has a
 * cancel button. Builder collects the layout manager, adapter and cancel text, and create()
 * inflates the layout, wires them in and sizes the window to full width and two thirds of the
 * height from WidgetUtils.getWindowShowHeight(). The cancel button calls the negative listener, if
 * any, then closes the dialog.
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

public class RecyclerViewDialog extends Dialog {
    public RecyclerViewDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private RecyclerView.LayoutManager layoutManager;
        private RecyclerView.Adapter adapter;

        private DialogInterface.OnClickListener negativeListener;
        private TextView tvCancel;
        private String cancelText;
        private int cancelResId;

        /**
         * Holds the dialog from the latest create(); the cancel click handler reads this field
         * when clicked.
         */
        private RecyclerViewDialog dialog;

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

        public Builder setNegativeButton(String text) {
            this.cancelText = text;
            this.negativeListener = negativeListener;
            return this;
        }

        /**
         * 创建对话框
         *
         */
        public RecyclerViewDialog create() {
            // Each create() makes a new dialog and overwrites the field.
            dialog = new RecyclerViewDialog(context, R.style.commonDialog);

            View layout = LayoutInflater.from(context).inflate(R.layout.common_dialog_recyclerview_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);
            // Defaults to a vertical linear layout. The default is created anew for each
            // create() call.
            RecyclerView.LayoutManager manager = layoutManager;
            if (manager == null) {
                manager = new LinearLayoutManager(context);
            }
            recyclerView.setLayoutManager(manager);
            // A null adapter leaves the list empty.
            recyclerView.setAdapter(adapter);

            tvCancel = layout.findViewById(R.id.tvCancel);
            // The layout's own label is kept when cancelText is null or empty.
            if (!TextUtils.isEmpty(cancelText)) {
                tvCancel.setText(cancelText);
            }
            // The listener runs before dismiss, so it sees the dialog still showing.
            tvCancel.setOnClickListener(v -> {
                if (negativeListener != null) {
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
                dialog.dismiss();
            });

            Window dialogWindow = dialog.getWindow();
            // Zero decor padding lets the full-width window reach the screen edges.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Divides first, truncating: a height of 1920 gives 640 * 2 = 1280, and 1000 gives 333
            // * 2 = 666.
            lp.height = WidgetUtils.getWindowShowHeight() / 3 * 2;
            dialogWindow.setAttributes(lp);

            dialog.setContentView(layout);
            return dialog;
        }
    }
}
