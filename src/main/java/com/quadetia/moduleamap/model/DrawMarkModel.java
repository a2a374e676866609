package com.quadetia.moduleamap.model;

import com.quadetia.modulecommon.widget.citypicker.bean.SelectLocation;

import java.io.Serializable;

/**
 * The two ends that ShowAMapActivity marks on the map.
 */
public class DrawMarkModel implements Serializable {

    private SelectLocation startLocation;
    private SelectLocation targetLocation;

    public SelectLocation getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(SelectLocation startLocation) {
        this.startLocation = startLocation;
    }

    public SelectLocation getTargetLocation() {
        return targetLocation;
    }

    public void setTargetLocation(SelectLocation targetLocation) {
        this.targetLocation = targetLocation;
    }
}
