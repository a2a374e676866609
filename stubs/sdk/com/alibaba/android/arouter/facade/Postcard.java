// Stand-in for ARouter 1.5.2 (com.alibaba.android.arouter.facade.Postcard): the extras of one
// navigation and the activity it starts.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.Serializable;

public final class Postcard {

    private final Context context;
    private final String path;
    private final String className;
    private final Bundle extras = new Bundle();

    public Postcard(Context context, String path, String className) {
        this.context = context;
        this.path = path;
        this.className = className;
    }

    public Postcard withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    /**
     * Starts the activity from the application context, in a new task. Returns null as the real
     * API does for activities.
     */
    public Object navigation() {
        start(context, -1);
        return null;
    }

    public void navigation(Activity activity, int requestCode) {
        start(activity, requestCode);
    }

    private void start(Context from, int requestCode) {
        if (className == null || from == null) {
            Log.w("ARouter", "There is no route matched the path [" + path + "]");
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(from, className);
        intent.putExtras(extras);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (requestCode >= 0 && from instanceof Activity) {
            ((Activity) from).startActivityForResult(intent, requestCode);
        } else {
            from.startActivity(intent);
        }
    }
}
