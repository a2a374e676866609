package com.quadetia.moduleQuotation.network.model;

import java.util.List;

/**
 * 货主 - 查看报价列表 - 补充报价 - 车辆数据
 */
public class QuoteVehicleResponse {

    private List<VehicleResponse> vehicles;
    private boolean isEndPage;

    public List<VehicleResponse> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<VehicleResponse> vehicles) {
        this.vehicles = vehicles;
    }

    public boolean isIsEndPage() {
        return isEndPage;
    }

    public void setIsEndPage(boolean endPage) {
        isEndPage = endPage;
    }
}
