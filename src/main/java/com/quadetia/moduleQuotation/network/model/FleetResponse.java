package com.quadetia.moduleQuotation.network.model;

/**
 * 货主 - 查看报价 - 车队数据（getFleetData 的返回；该接口暂无调用方）
 */
public class FleetResponse {
}
