package com.camera.utils;

import android.content.Context;
import android.widget.TextView;

import com.hl.quadetia.R;

/**
 * The loading dialog: a spinner with a tip text (R.id.tipTextView), not cancelable.
 */
public class MyProgressBar {

    public static MyDialog createLoadingDialog(Context context, String msg) {
        MyDialog dialog = new MyDialog(context, R.style.plugin_loading_dialog);
        dialog.setContentView(R.layout.plugin_loading_dialog);
        ((TextView) dialog.findViewById(R.id.tipTextView)).setText(msg);
        dialog.setCancelable(false);
        return dialog;
    }
}
