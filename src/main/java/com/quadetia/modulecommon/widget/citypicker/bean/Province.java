package com.quadetia.modulecommon.widget.citypicker.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 省，带下属的市
 */
public class Province extends AbstractLocation implements Serializable {

    private List<City> cityList;

    public List<City> getCityList() {
        return cityList;
    }

    public void setCityList(List<City> cityList) {
        this.cityList = cityList;
    }
}
