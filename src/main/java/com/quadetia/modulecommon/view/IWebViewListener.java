package com.quadetia.modulecommon.view;

/**
 * WebView 事件
 */
public interface IWebViewListener {

    /**
     * 切换导航条显示和隐藏
     */
    void toggleNavigateBar(boolean visibility);
}
