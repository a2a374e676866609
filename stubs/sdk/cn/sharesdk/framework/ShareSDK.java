/*
 * Stand-in for ShareSDK's ShareSDK (cn.sharesdk.framework), which no registry serves: sharing goes
 * to outside services, so it does nothing. Only the member the app calls.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }
}
