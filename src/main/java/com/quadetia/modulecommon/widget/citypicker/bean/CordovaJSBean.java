/*
 * Plain data holder that pairs a selected location with two strings, cityHis and pageType, each
 * read and written through a getter and setter with no checks or defaults.
 */
package com.quadetia.modulecommon.widget.citypicker.bean;

public class CordovaJSBean {

    /**
     * Null until set; cityHis and pageType also start as null.
     */
    private CordovaLocationBean selectLocation;
    private String cityHis;
    private String pageType;

    public CordovaLocationBean getSelectLocation() {
        return selectLocation;
    }

    public void setSelectLocation(CordovaLocationBean cordovaLocationBean) {
        this.selectLocation = cordovaLocationBean;
    }

    public String getCityHis() {
        return cityHis;
    }

    public void setCityHis(String cityHis) {
        this.cityHis = cityHis;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }
}
