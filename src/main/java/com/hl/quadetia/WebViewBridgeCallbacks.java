package com.hl.quadetia;

/**
 * A page host that TabMainActivity can ask to reload its page after a sub-page closed with
 * Contant.RESULT_REFRESH.
 */
public interface WebViewBridgeCallbacks {
	void refresh();
}
