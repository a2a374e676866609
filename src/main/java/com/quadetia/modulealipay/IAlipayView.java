package com.quadetia.modulealipay;

public interface IAlipayView {

    /**
     * 支付结果回调
     *
     * @param isSucceed    是否支付成功
     * @param message      提示信息
     * @param resultStatus 支付宝返回的状态码
     */
    void aliPayResult(boolean isSucceed, String message, String resultStatus);
}
