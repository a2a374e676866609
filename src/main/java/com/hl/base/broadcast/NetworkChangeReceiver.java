/*
 * Broadcast receiver that forwards every received intent to an optional callback without reading
 * the intent.
 */
package com.hl.base.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkChangeReceiver extends BroadcastReceiver {

    private INetworkCallBack iNetworkCallBack;

    /**
     * Leaves the callback null, so an instance built this way ignores every broadcast.
     */
    public NetworkChangeReceiver(){

    }

    public NetworkChangeReceiver(INetworkCallBack networkCallBack){
        this.iNetworkCallBack = networkCallBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if(iNetworkCallBack != null){
            iNetworkCallBack.onNetWorkStateChange();
        }
    }
}
