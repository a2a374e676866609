/*
 * Holds one watched route from a list reply: origin and destination names, cargo count and the
 * attention id.
 */
package com.quadetia.modulecargo.network.model;

import java.io.Serializable;

public class RouteResponse implements Serializable {
    /**
     * Stays 0 when it is never set.
     */
    private int cargoCount;
    /**
     * Matches the atteId form field of CommonService.deleteAttentionById.
     */
    private String atteId;
    private String atteFromName;
    private String atteToName;

    public int getCargoCount() {
        return cargoCount;
    }

    public void setCargoCount(int cargoCount) {
        this.cargoCount = cargoCount;
    }

    public String getAtteId() {
        return atteId;
    }

    public void setAtteId(String atteId) {
        this.atteId = atteId;
    }

    public String getAtteFromName() {
        return atteFromName;
    }

    public void setAtteFromName(String atteFromName) {
        this.atteFromName = atteFromName;
    }

    public String getAtteToName() {
        return atteToName;
    }

    public void setAtteToName(String atteToName) {
        this.atteToName = atteToName;
    }
}
