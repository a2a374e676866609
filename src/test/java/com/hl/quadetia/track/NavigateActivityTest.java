package com.hl.quadetia.track;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import com.hl.quadetia.AppScreens;
import com.hl.quadetia.mainpage.MainActivity;
import com.hl.quadetia.service.UploadCoordinateService;
import com.quadetia.moduleuser.account.AccountScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The track screen: opened from the cargo board's "driver route", its GPS check starts the
 * coordinate upload, which sends the fed fix to the stand-in; the switch starts and stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigateActivityTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
        AccountScreens.signIn("driver_li");
        AppScreens.allowLocation();
    }

    @After
    public void tearDown() {
        AppScreens.stopServices();
    }

    @Test
    public void theTrackScreenUploadsTheDriversFixes() {
        MainActivity main = AppScreens.launch();
        // driver_li watches owners, so the main page opens on them; the board is a tap away
        AccountScreens.click(main.findViewById(com.quadetia.modulecargo.R.id.tvCargoIndex));
        AccountScreens.click(main.findViewById(com.quadetia.modulecargo.R.id.flDriverRoute));
        Intent intent = AccountScreens.nextStarted(NavigateActivity.class);
        ActivityController<NavigateActivity> screen = Robolectric.buildActivity(NavigateActivity.class, intent).setup();
        NavigateActivity page = screen.get();
        assertEquals("载途轨迹监控", page.tvActionBarTitle.getText().toString());

        AppScreens.runStartedService(UploadCoordinateService.class);
        JSONObject point = AppScreens.waitForUploadedPoint(1001, 30.27, 120.15).getJSONObject(0);
        // AMap reports the fed WGS-84 fix in GCJ-02
        assertEquals(30.2677, point.getDoubleValue("lat"), 1e-3);
        assertEquals(120.1547, point.getDoubleValue("lng"), 1e-3);

        page.sbSwitchButton.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.tvTracking.getVisibility());
        AppScreens.runStartedService(UploadCoordinateService.class);
        page.sbSwitchButton.setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.tvTracking.getVisibility());
        assertEquals(UploadCoordinateService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        screen.destroy();
    }
}
