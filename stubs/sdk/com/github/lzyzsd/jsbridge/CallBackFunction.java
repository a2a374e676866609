// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): the answer to one call across the bridge.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
