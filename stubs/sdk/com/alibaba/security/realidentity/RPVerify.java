// Stand-in for Alibaba Cloud's real-person verification SDK (com.alibaba.security.realidentity):
// no face is checked here. start() answers on the main thread with the result a test set through
// answerNext(); without one the check did not pass (AUDIT_NOT). A set result serves one start().
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPVerify {

    private static RPResult next;

    private RPVerify() {
    }

    public static void start(Context context, String verifyToken, RPEventListener listener) {
        RPResult result = next == null ? RPResult.AUDIT_NOT : next;
        next = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result == RPResult.AUDIT_PASS) {
                listener.onFinish(result, "1", "认证通过");
            } else {
                listener.onFinish(result, "-1", "未完成认证");
            }
        });
    }

    /** For tests: the result the next start() reports. */
    public static void answerNext(RPResult result) {
        next = result;
    }
}
