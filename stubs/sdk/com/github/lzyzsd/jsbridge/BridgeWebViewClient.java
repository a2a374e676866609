// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): the bridge's WebViewClient, which keeps the
// bridge's own "yy://" message URLs from being loaded as pages.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    public BridgeWebViewClient(BridgeWebView webView) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return url != null && url.startsWith(BridgeWebView.SCHEME);
    }
}
