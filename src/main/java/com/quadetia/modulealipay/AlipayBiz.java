package com.quadetia.modulealipay;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 支付宝支付：用页面传来的订单信息调起支付，在主线程回传结果
 */
public class AlipayBiz implements IAlipayPrensenter {

    private static final String RESULT_STATUS_SUCCEED = "9000";

    private Context context;
    private IAlipayView iAlipayView;

    public AlipayBiz(Context context, IAlipayView iAlipayView) {
        this.context = context;
        this.iAlipayView = iAlipayView;
    }

    @Override
    public void callAliPay(String orderInfo) {
        // PayTask must not run on the main thread
        Observable.fromCallable(() -> new PayTask((Activity) context).payV2(orderInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    String resultStatus = result.get("resultStatus");
                    if (RESULT_STATUS_SUCCEED.equals(resultStatus)) {
                        iAlipayView.aliPayResult(true, "支付成功", resultStatus);
                    } else {
                        iAlipayView.aliPayResult(false, "支付失败", resultStatus);
                    }
                }, throwable -> iAlipayView.aliPayResult(false, "支付失败", null));
    }
}
