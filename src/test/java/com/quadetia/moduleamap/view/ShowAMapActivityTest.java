package com.quadetia.moduleamap.view;

import android.content.Intent;

import com.quadetia.moduleamap.model.DrawMarkModel;
import com.quadetia.modulecommon.network.model.LocationResponse;
import com.quadetia.modulecommon.widget.citypicker.bean.SelectLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.TestBackend;

import static org.junit.Assert.assertEquals;

/**
 * The map screen, opened as the cargo, bill and quotation details open it, marks both ends where
 * AMap's geocoding (the stand-in) puts them.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowAMapActivityTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    @Test
    public void marksBothEndsAtTheirGeocodedPlaces() {
        DrawMarkModel model = new DrawMarkModel();
        model.setStartLocation(new SelectLocation(place("330000", "浙江省", "330100", "杭州市", "330110", "余杭区")));
        model.setTargetLocation(new SelectLocation(place("440000", "广东省", "440300", "深圳市", "", "")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowAMapActivity.class);
        intent.putExtra("ShowAMapActivity.ARGS_LOCATIONS", model);

        ShowAMapActivity activity = Robolectric.buildActivity(ShowAMapActivity.class, intent).setup().get();
        TestBackend.waitUntil(() -> activity.targetMarker != null);

        assertEquals("浙江省杭州市余杭区", activity.startMarker.getTitle());
        assertEquals(30.419045, activity.startMarker.getPosition().latitude, 1e-6);
        assertEquals(120.299401, activity.startMarker.getPosition().longitude, 1e-6);
        assertEquals("广东省深圳市", activity.targetMarker.getTitle());
        assertEquals(22.543527, activity.targetMarker.getPosition().latitude, 1e-6);
        assertEquals(114.057939, activity.targetMarker.getPosition().longitude, 1e-6);
    }

    private static LocationResponse place(String provinceNo, String province, String cityNo, String city,
                                          String districtNo, String district) {
        LocationResponse response = new LocationResponse();
        response.setProvinceNo(provinceNo);
        response.setProvinceName(province);
        response.setCityNo(cityNo);
        response.setCityName(city);
        response.setDistrictNo(districtNo);
        response.setDistrictName(district);
        return response;
    }
}
