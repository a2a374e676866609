package org.apache.cordova.custom;

import android.support.v4.content.FileProvider;
import android.webkit.JsPromptResult;
import android.webkit.WebViewClient;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.ExposedJsApi;
import org.apache.cordova.engine.SystemWebView;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.TestBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: Cordova's own CordovaActivity with the app's config.xml and its page loaded, the
 * bridge opened as cordova.js opens it (gap_init, polling mode), and calls made as the page's
 * cordova.exec makes them, on a JavaBridge thread. answers() reads what the page would get.
 */
public final class CordovaHost {

    /** One answer to the page: its callback id, success or failure, and payload (type letter first). */
    public static final class Answer {
        public final String callbackId;
        public final boolean success;
        public final String payload;

        Answer(String callbackId, boolean success, String payload) {
            this.callbackId = callbackId;
            this.success = success;
            this.payload = payload;
        }
    }

    public final CordovaActivity activity;
    private final ExposedJsApi nativeApi;
    private final int secret;
    private final ExecutorService bridge = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "JavaBridge");
        thread.setDaemon(true);
        return thread;
    });
    private final List<Answer> answers = new ArrayList<>();
    private int calls;

    private CordovaHost() {
        activity = Robolectric.buildActivity(CordovaActivity.class).setup().get();
        ConfigXmlParser config = new ConfigXmlParser();
        config.parse(activity);
        String launchUrl = config.getLaunchUrl();
        activity.loadUrl(launchUrl);
        shadowOf(activity.getMainLooper()).idle();
        SystemWebView webView = (SystemWebView) activity.findViewById(100);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, launchUrl, null);
        client.onPageFinished(webView, launchUrl);
        JsPromptResult answer = new JsPromptResult(result -> { });
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, launchUrl, "", "gap_init:0", answer);
        secret = Integer.parseInt(answer.getStringResult());
        nativeApi = (ExposedJsApi) shadowOf(webView).getJavascriptInterface("_cordovaNative");
    }

    public static CordovaHost start() {
        forgetFileProviderRoots();
        return new CordovaHost();
    }

    /**
     * FileProvider keeps the roots it first resolved in a static cache, and each Robolectric test
     * has its own files folders: the plugins' camera files need this test's.
     */
    private static void forgetFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** cordova.exec(service, action, args) as the page calls it, then runs what it posted; gives the callback id. */
    public String exec(String service, String action, String argsJson) {
        String callbackId = service + (++calls);
        try {
            String packed = bridge.submit(() -> nativeApi.exec(secret, service, action, callbackId, argsJson)).get();
            unpack(packed);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        shadowOf(activity.getMainLooper()).idle();
        return callbackId;
    }

    /** Every answer the page has got so far. */
    public List<Answer> answers() {
        try {
            unpack(nativeApi.retrieveJsMessages(secret, false));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return answers;
    }

    /** Loops the main looper until {@code count} answers have come, then gives the last. */
    public Answer awaitAnswer(int count) {
        TestBackend.waitUntil(() -> answers().size() >= count);
        return answers.get(count - 1);
    }

    /** Reads NativeToJsMessageQueue's packed form: "<length> <message>" repeated. */
    private void unpack(String packed) {
        for (int at = 0; packed != null && at < packed.length(); ) {
            int space = packed.indexOf(' ', at);
            int length = Integer.parseInt(packed.substring(at, space));
            String message = packed.substring(space + 1, space + 1 + length);
            at = space + 1 + length;
            if (message.charAt(0) == 'S' || message.charAt(0) == 'F') {
                int idStart = message.indexOf(' ');
                int idEnd = message.indexOf(' ', idStart + 1);
                answers.add(new Answer(message.substring(idStart + 1, idEnd), message.charAt(0) == 'S', message.substring(idEnd + 1)));
            }
        }
    }
}
