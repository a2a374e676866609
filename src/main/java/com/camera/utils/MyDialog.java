package com.camera.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog that runs an optional callback just before it is dismissed; the callback stays set and
 * fires on every later dismiss too.
 */
public class MyDialog extends Dialog {

    public interface IOnDismissListner {
        void onDismissListener();
    }

    private IOnDismissListner dismissListner;

    public MyDialog(Context context, int theme) {
        super(context, theme);
    }

    public MyDialog(Context context) {
        super(context);
    }

    public MyDialog setDismissListener(IOnDismissListner dismissListner) {
        this.dismissListner = dismissListner;
        return this;
    }

    @Override
    public void dismiss() {
        if (dismissListner != null) {
            dismissListner.onDismissListener();
        }
        super.dismiss();
    }

    /**
     * Dismisses using the listener already set, then stores the new one, which fires only on the
     * next dismiss.
     */
    public void dismiss(IOnDismissListner dismissListner) {
        dismiss();
        this.dismissListner = dismissListner;
    }

}
