/*
 * Holds a chosen province, city and district plus currentLevel, the deepest level that is set, and
 * derives display names and a code from them. The LocationResponse constructor fills each level
 * whose number is non-empty, in order, so currentLevel ends at the deepest non-empty one. The name
 * and code methods switch on currentLevel and read the level objects at and above it. Callers that
 * set the level through setters must therefore also set the objects for every level up to it.
 */
package com.quadetia.modulecommon.widget.citypicker.bean;

import android.text.TextUtils;

import com.quadetia.modulecommon.network.model.LocationResponse;

import java.io.Serializable;

public class SelectLocation implements Serializable {
    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_PROVINCE = 1;
    public static final int LEVEL_CITY = 2;
    public static final int LEVEL_DISTRICT = 3;

    /**
     * Each of these stays null unless its level was filled by the constructor or a setter.
     */
    private Province province;
    private City city;
    private District district;

    /**
     * Defaults to 0, which is LEVEL_NONE.
     */
    private int currentLevel;
    /**
     * Only stored and returned here; no method in this class reads it.
     */
    private String locationTag;

    public SelectLocation() {
    }

    public SelectLocation(String tag) {
        this.locationTag = tag;
    }

    /**
     * Each later non-empty number overwrites the level, so with province and city numbers set and
     * the district empty the result is LEVEL_CITY and district stays null.
     */
    public SelectLocation(LocationResponse response) {
        if (!TextUtils.isEmpty(response.getProvinceNo())) {
            currentLevel = LEVEL_PROVINCE;
            province = new Province();
            province.setCode(response.getProvinceNo());
            province.setName(response.getProvinceName());
        }

        if (!TextUtils.isEmpty(response.getCityNo())) {
            currentLevel = LEVEL_CITY;
            city = new City();
            city.setCode(response.getCityNo());
            city.setName(response.getCityName());
        }

        if (!TextUtils.isEmpty(response.getDistrictNo())) {
            currentLevel = LEVEL_DISTRICT;
            district = new District();
            district.setCode(response.getDistrictNo());
            district.setName(response.getDistrictName());
        }
    }

    /**
     * 根据参数返回短的描述名称。<p/>
     * 比如xx省xx市,显示「xx市」；xx市xx区，则显示「xx区」；xx省xx市xx区，则显示「xx区」。
     * 名称为空或为「不限」时退回上一级名称，省级时退回参数。
     */
    public String getShortName(String placeHolderStr) {
        // Falls back only one level: at LEVEL_CITY a city named "不限" returns the province name,
        // but at LEVEL_DISTRICT an empty district returns the city name even when that is also
        // empty.
        String shortName;
        switch (currentLevel) {
            case LEVEL_DISTRICT:
                shortName = district.getName();
                if (TextUtils.isEmpty(shortName) || shortName.equals("不限")) {
                    shortName = city.getName();
                }
                break;

            case LEVEL_CITY:
                shortName = city.getName();
                if (TextUtils.isEmpty(shortName) || shortName.equals("不限")) {
                    shortName = province.getName();
                }
                break;

            case LEVEL_PROVINCE:
                shortName = province.getName();
                if (TextUtils.isEmpty(shortName) || shortName.equals("不限")) {
                    shortName = placeHolderStr;
                }
                break;

            default:
                shortName = placeHolderStr;
                break;
        }
        return shortName;
    }

    /**
     * 返回市及区县名称，省级或未选择时返回空串。
     */
    public String getNormalName() {
        // The district case falls through into the city case, which prepends the city name: city
        // 杭州市 with district 余杭区 gives 杭州市余杭区. Any other level matches no case and returns the
        // empty string.
        String result = "";
        switch (currentLevel) {
            case LEVEL_DISTRICT:
                result += district.getName();
            case LEVEL_CITY:
                result = city.getName() + result;
        }
        return result;
    }

    /**
     * 获取全称例如：浙江省杭州市余杭区
     */
    public String getFullName() {
        // Same fall-through as getNormalName, extended to the province; the only break comes after
        // the province is prepended, so each deeper level builds on the shorter name.
        String result = "";
        switch (currentLevel) {
            case LEVEL_DISTRICT:
                result += district.getName();
            case LEVEL_CITY:
                result = city.getName() + result;
            case LEVEL_PROVINCE:
                result = province.getName() + result;
                break;

            case LEVEL_NONE:
            default:
                break;
        }
        return result;
    }

    /**
     * Returns the code of the deepest level and falls back one level when that code is empty. At
     * LEVEL_CITY with an empty city code, the province code is returned as is, so "000000" can
     * come back there even though LEVEL_PROVINCE maps it to the empty string.
     */
    public String getCode() {
        String code = "";
        switch (currentLevel) {
            case LEVEL_NONE:
                break;

            case LEVEL_PROVINCE:
                code = province.getCode().equals("000000") ? "" : province.getCode();
                break;

            case LEVEL_CITY:
                code = city.getCode().equals("") ? province.getCode() : city.getCode();
                break;

            case LEVEL_DISTRICT:
                code = district.getCode().equals("") ? city.getCode() : district.getCode();
                break;
        }
        return code;
    }

    public Province getProvince() {
        return province;
    }

    public void setProvince(Province province) {
        this.province = province;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public District getDistrict() {
        return district;
    }

    public void setDistrict(District district) {
        this.district = district;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public String getLocationTag() {
        return locationTag;
    }

    public void setLocationTag(String mLocationTag) {
        this.locationTag = mLocationTag;
    }
}
