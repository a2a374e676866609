// Stand-in for the Alipay SDK's payment call (com.alipay.sdk.app.PayTask): no payment service is
// reached here, so a payment is never made. payV2() answers unpaid (resultStatus 6001, the user
// left the payment) unless a test's own answerNextPaid() lets the next one succeed (9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static boolean nextPaid;

    public PayTask(Activity activity) {
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        boolean paid = nextPaid;
        nextPaid = false;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("memo", paid ? "" : "用户中途取消");
        result.put("result", paid ? orderInfo : "");
        return result;
    }

    /** For tests: the next payV2() is paid. */
    public static void answerNextPaid() {
        nextPaid = true;
    }
}
