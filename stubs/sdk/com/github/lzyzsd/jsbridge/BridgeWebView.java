// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): a WebView that keeps the native handlers the
// page may call by name and the answers they give to each call. There is no bridge script here:
// a test calls a handler as the page's script would, through callFromPage(). callHandler() sends
// the message to the page's script as the library does; no page script answers it here.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    static final String SCHEME = "yy://";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /** Calls the page's handler {@code handlerName} with {@code data}. */
    public void callHandler(String handlerName, String data, CallBackFunction responseCallback) {
        JSONObject message = new JSONObject(true);
        message.put("handlerName", handlerName);
        message.put("data", data);
        String json = message.toJSONString().replace("\\", "\\\\").replace("'", "\\'");
        loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative('" + json + "');");
    }

    /**
     * For tests: the page calls the native handler {@code handlerName} with {@code data}. Every
     * answer the handler gives to this call is added to the returned list.
     */
    public List<String> callFromPage(String handlerName, String data) {
        List<String> answers = Collections.synchronizedList(new ArrayList<>());
        BridgeHandler handler = messageHandlers.get(handlerName);
        if (handler == null) {
            throw new IllegalArgumentException("no handler " + handlerName);
        }
        handler.handler(data, answers::add);
        return answers;
    }
}
