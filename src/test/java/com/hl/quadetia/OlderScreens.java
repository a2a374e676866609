package com.hl.quadetia;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/** Helpers for the tests of the older hybrid screens. */
final class OlderScreens {

    private OlderScreens() {
    }

    /** The older app's "quadetia" preferences. */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("quadetia", Context.MODE_PRIVATE);
    }

    /** Stores the html versions as a download and the location ping would. */
    static void versions(int htmlVersion, int newHtmlVersion) {
        prefs().edit().putInt("HtmlVersion", htmlVersion).putInt("NewHtmlVersion", newHtmlVersion).commit();
    }

    static File htmlFolder() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "html");
    }

    /** The url of a page in the html folder. */
    static String page(String name) {
        return "file://" + htmlFolder().getAbsolutePath() + "/" + name;
    }

    static TabMainActivity openTabs() {
        return Robolectric.buildActivity(TabMainActivity.class).setup().get();
    }

    static ShadowWebView web(Activity activity, int id) {
        return shadowOf((WebView) activity.findViewById(id));
    }

    /** Calls the bridge as the page's script does: callNative.send(json); gives the parsed answer. */
    static JSONObject send(ShadowWebView web, String json) throws Exception {
        WebViewBridge.JavaScriptInterface bridge = (WebViewBridge.JavaScriptInterface) web.getJavascriptInterface("callNative");
        return new JSONObject(bridge.send(json));
    }

    /** What the app last passed to the page's webViewBridge.receive, or null. */
    static JSONObject received(ShadowWebView web) throws Exception {
        String url = web.getLastLoadedUrl();
        String prefix = "javascript:webViewBridge.receive('";
        return url != null && url.startsWith(prefix) ? new JSONObject(url.substring(prefix.length(), url.lastIndexOf("')"))) : null;
    }
}
