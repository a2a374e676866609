package com.quadetia.modulecommon.widget.citypicker.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 市，带下属的区县
 */
public class City extends AbstractLocation implements Serializable {

    private List<District> districtList;

    public List<District> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<District> districtList) {
        this.districtList = districtList;
    }
}
