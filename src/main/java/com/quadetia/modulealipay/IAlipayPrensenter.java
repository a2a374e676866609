package com.quadetia.modulealipay;

public interface IAlipayPrensenter {

    /**
     * 调起支付宝支付
     *
     * @param orderInfo 页面传来的订单信息
     */
    void callAliPay(String orderInfo);
}
