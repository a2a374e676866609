/*
 * Holds one watched cargo owner from a list reply: name, avatar, cargo count and the attention id.
 */
package com.quadetia.modulecargo.network.model;

import java.io.Serializable;

public class CustomerResponse implements Serializable {
    /**
     * These fields are protected so subclasses can read them directly; cargoCount is 0 when it is
     * never set.
     */
    protected int cargoCount;
    /**
     * The same kind of id that CommonService.deleteAttentionById sends as its atteId form field.
     */
    protected String atteId;
    protected String avatar;
    protected String cargoOwnerName;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCargoOwnerName() {
        return cargoOwnerName;
    }

    public void setCargoOwnerName(String cargoOwnerName) {
        this.cargoOwnerName = cargoOwnerName;
    }
}
