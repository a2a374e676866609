/*
 * Holds one page of cargo index results: the cargo list, whether this is the last page, the origin
 * and destination names, a file prefix and a push flag.
 */
package com.quadetia.modulecargo.network.model;

import com.quadetia.modulecommon.network.model.Cargo;

import java.util.List;

public class CargoIndexResponse {

    /**
     * Read through getEndPage, and stays false when it is never set.
     */
    private boolean isEndPage;

    private String filePrefix;
    private String fromAdrName;
    private String toAdrName;

    /**
     * Each item is a Cargo whose extra data type is CargoIndexExtend; the list is null until it is
     * set.
     */
    private List<Cargo<CargoIndexExtend>> cargoList;

    /**
     * Read through getIfPush, and stays false when it is never set.
     */
    private boolean ifPush;

    public boolean getEndPage() {
        return isEndPage;
    }

    public void setEndPage(boolean isEndPage) {
        this.isEndPage = isEndPage;
    }


    public String getFromAdrName() {
        return fromAdrName;
    }

    public void setFromAdrName(String fromAdrName) {
        this.fromAdrName = fromAdrName;
    }

    public String getToAdrName() {
        return toAdrName;
    }

    public void setToAdrName(String toAdrName) {
        this.toAdrName = toAdrName;
    }

    public boolean getIfPush() {
        return ifPush;
    }

    public void setIfPush(boolean ifPush) {
        this.ifPush = ifPush;
    }

    public String getFilePrefix() {
        return filePrefix;
    }

    public void setFilePrefix(String filePrefix) {
        this.filePrefix = filePrefix;
    }

    public List<Cargo<CargoIndexExtend>> getCargoList() {
        return cargoList;
    }

    public void setCargoList(List<Cargo<CargoIndexExtend>> cargoList) {
        this.cargoList = cargoList;
    }
}
