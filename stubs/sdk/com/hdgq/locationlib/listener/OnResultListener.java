// Stand-in for the hdgq location SDK's result callback (com.hdgq.locationlib.listener.OnResultListener).
package com.hdgq.locationlib.listener;

public interface OnResultListener {

    void onSuccess();

    void onFailure(String status, String message);
}
