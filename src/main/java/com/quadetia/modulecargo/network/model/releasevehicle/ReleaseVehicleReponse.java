package com.quadetia.modulecargo.network.model.releasevehicle;

public class ReleaseVehicleReponse {

    // 0 为列表末尾的添加项
    private long id;
    private String vehicleId;
    private String vehicleNo;
    // 0 未发布，1 已发布
    private int status;
    // 货主邀请报价的货源数
    private int cnt;
    // 已选为空车
    private boolean isChoose;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public boolean isIsChoose() {
        return isChoose;
    }

    public void setIsChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }
}
