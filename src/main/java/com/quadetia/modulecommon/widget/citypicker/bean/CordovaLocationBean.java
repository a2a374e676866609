/*
 * Carries one selected location as separate codes and names for province, city and area, plus a
 * level number. The level is stored independently of which names are filled, so callers must keep
 * the two consistent.
 */
package com.quadetia.modulecommon.widget.citypicker.bean;

public class CordovaLocationBean {

    /**
     * Level values run from none at 0 to area at 3, each one step deeper.
     */
    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_PROVINCE = 1;
    public static final int LEVEL_CITY = 2;
    public static final int LEVEL_AREA = 3;

    /**
     * Starts at 0, which equals LEVEL_NONE.
     */
    private int level;//地址级别

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * City and area start empty while the province starts at code "000000" with name "不限";
     * SelectLocation.getCode treats that province code as no code at all.
     */
    private String AreaCode = "";
    private String AreaName = "";
    private String CityCode = "";
    private String CityName = "";
    private String ProvinceCode = "000000";
    private String ProvinceName = "不限";

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public String getProvinceCode() {
        return ProvinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        ProvinceCode = provinceCode;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public String getAreaCode() {
        return AreaCode;
    }

    public void setAreaCode(String areaCode) {
        AreaCode = areaCode;
    }

}
