/*
 * Contract for the cargo quotation screen: submit a quotation body, or match a driver for a chosen
 * vehicle.
 */
package com.quadetia.moduleQuotation.presenter;

import java.util.Map;

public interface ICargoQuotationPresenter {
    void commitQuotation(Map<String, String> body);

    /**
     * 根据所选车辆匹配司机
     * @param vehicleId
     */
    void requestMatchDriver(String vehicleId);
}
