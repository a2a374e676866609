package com.hl.quadetia;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hl.base.config.BaseApplication;
import com.hl.base.config.CurrentUser;
import com.hl.base.model.UserInfoBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import standin.AppApi;
import standin.TestBackend;
import standin.UserApi;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper for the main page and the track screen: the signed-in user, the device's location
 * (permissions, GPS and a fed fix) and the services the screens start.
 */
public final class AppScreens {

    private AppScreens() {
    }

    /** Restores a stand-in account as the signed-in user, as the app start does from USER_INFO. */
    public static void signIn(String userName) {
        JSONObject account = (JSONObject) UserApi.user(userName).clone();
        account.remove("password");
        String json = account.toJSONString();
        BaseApplication app = BaseApplication.getInstance();
        app.getSharedPreferences("UserConfig_pref", Context.MODE_PRIVATE).edit().putString("USER_INFO", json).commit();
        app.setCurrentUser(new CurrentUser(JSON.parseObject(json, UserInfoBean.class)));
    }

    /** Grants what PermissionActivity.checkGPSStatus asks for and turns GPS on. */
    public static void allowLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Feeds a GPS fix (WGS-84) to the device. */
    public static void feedFix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        ShadowLocationManager locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        locations.simulateLocation(fix);
    }

    /**
     * Feeds GPS fixes while the clock runs a minute at a time until the stand-in holds a point of
     * the driver: the upload service locates once per upload interval (10 minutes by default).
     */
    public static JSONArray waitForUploadedPoint(int userId, double lat, double lng) {
        for (int minute = 0; minute < 60 && AppApi.coordinates(userId).isEmpty(); minute++) {
            feedFix(lat, lng);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(100));
        }
        TestBackend.waitUntil(() -> !AppApi.coordinates(userId).isEmpty());
        return AppApi.coordinates(userId);
    }

    /** Runs {@code service} as the app started it (the SDKs' own services are passed over). */
    public static <T extends Service> ServiceController<T> runStartedService(Class<T> service) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull(service.getName() + " was not started", intent);
        } while (!service.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildService(service, intent).create().startCommand(0, 1);
    }
}
