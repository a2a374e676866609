package com.quadetia.modulealipay.network.model;

/**
 * 购买账单的应答（AlipayService 的返回数据；应用不读取其字段）
 */
public class PurchaseBillResponse {
}
