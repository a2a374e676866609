/*
 * Callback that NetworkChangeReceiver invokes, with no arguments, for each broadcast it receives.
 */
package com.hl.base.broadcast;

public interface INetworkCallBack {
    void onNetWorkStateChange();
}
