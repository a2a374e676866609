/*
 * Stand-in for JPush's JPushInterface (cn.jpush.android.api), which no registry serves. The push
 * service is outside this app: init registers nowhere (it only logs in debug mode), no push
 * arrives, and the notification-opened broadcast (action and extra names as JPush's) is left to a
 * test to send as the SDK does. setAlias only keeps the alias and answers the callback at once
 * with the result code a test has set; by default the failure code -1. Only the members the app
 * calls.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean debugMode;
    private static String alias;
    private static int resultCode = -1;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d("JPush", "init " + context.getPackageName() + ": no push service here");
        }
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        if (callback != null) {
            callback.gotResult(resultCode, alias, null);
        }
    }

    /** The last alias the app set. */
    public static String alias() {
        return alias;
    }

    /** The result code setAlias answers from now on (0: set). */
    public static void answer(int code) {
        resultCode = code;
    }
}
