/*
 * Builds a display name for a location from its district, city and province, falling back to a
 * default label when the district is empty.
 */
package com.quadetia.modulecommon.utils;

import android.text.TextUtils;

import com.quadetia.modulecommon.network.model.LocationResponse;

public class LocationUtils {

    /**
     * 根据区-》市-》定位名
     *
     * @return
     */
    public static String getLocationName(LocationResponse response) {
        String locationName = "发货地";
        String districtName = response.getDistrictName();
        String cityName = response.getCityName();
        String provinceName = response.getProvinceName();
        if (!TextUtils.isEmpty(districtName)) {
            locationName = districtName;
        }
        if (!TextUtils.isEmpty(cityName)) {
            // For municipalities whose city is reported as "市辖区", the province replaces the city.
            // For example, province 北京市 with district 朝阳区 gives 北京市朝阳区.
            if ("北京市重庆市上海市天津市".contains(provinceName) && cityName.equals("市辖区")) {
                locationName = provinceName + locationName;
                return locationName;
            }
            // With an empty district the default label is kept, so city 杭州市 gives 杭州市发货地.
            locationName = cityName + locationName;
        }
        // With no city, only the province is returned and any district is dropped.
        if (TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(provinceName)) {
            locationName = provinceName;
        }
        return locationName;
    }
}
