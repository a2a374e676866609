/*
 * Reacts to content changes by starting a loader on the Activity held as context, handing the
 * result to ReadMessageLoaderListener.
 */
package com.hl.base.message;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

public class ReadMessageContentObserver extends ContentObserver {

    private Context context;

    /**
     * The context must be an Activity, because onChange casts it to one.
     */
    public ReadMessageContentObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        LoaderManager loaderManager = ((Activity) context).getLoaderManager();
        if (loaderManager != null) {
            // initLoader with id 0 reuses a loader already created under that id instead of
            // starting a new one.
            loaderManager.initLoader(0, null, new ReadMessageLoaderListener(context));
        }
    }
}
