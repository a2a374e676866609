/*
 * Stand-in for JPush's JPushInterface (cn.jpush.android.api), which no registry serves. The push
 * service is outside this app, so setAlias only keeps the alias and answers the callback at once
 * with the result code a test has set; by default the failure code -1. Only the members the app
 * calls.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static String alias;
    private static int resultCode = -1;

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
