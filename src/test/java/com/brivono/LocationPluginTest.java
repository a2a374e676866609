package com.brivono;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.alibaba.fastjson.JSONObject;

import org.apache.cordova.custom.CordovaHost;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import standin.LocationApi;
import standin.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The page's location: getlocation answers a fix in Baidu coordinates (bd09ll) as JSON;
 * startLocation sets the ten-minute alarm whose service reports each fix to the server, which
 * answers the newest page version. A fix that can't be had answers the last saved point.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationPluginTest {

    private Application app;
    private LocationManager locations;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        TestBackend.fresh();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        prefs = app.getSharedPreferences("quadetia", Context.MODE_PRIVATE);
        prefs.edit().clear().putString("mobileTicket", "ticket-1001").commit();
    }

    /** The GPS reports WGS-84 {@code lat}, {@code lng}. */
    private void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).simulateLocation(location);
    }

    /** Lets the plugin's bindService reach the service, as Android creates and binds it. */
    private void bindable(Context context) {
        Intent intent = new Intent(context, BaiduLocationService.class);
        BaiduLocationService service = Robolectric.buildService(BaiduLocationService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(context, BaiduLocationService.class), service.onBind(intent));
    }

    private static JSONObject point(CordovaHost.Answer answer) {
        assertTrue(answer.success);
        return JSONObject.parseObject(answer.payload.substring(1));
    }

    @Test
    public void getlocationAnswersTheFixInBaiduCoordinatesAndReportsIt() {
        CordovaHost host = CordovaHost.start();
        bindable(host.activity);
        host.exec("LocationPlugin", "showlocation", "[\"getlocation\"]");
        fix(39.9042, 116.4074);

        JSONObject answered = point(host.awaitAnswer(1));
        assertEquals(39.9119, answered.getDoubleValue("Latitude"), 0.001);
        assertEquals(116.4200, answered.getDoubleValue("Longitude"), 0.001);
        TestBackend.waitUntil(() -> LocationApi.reported().size() == 1 && prefs.getInt("NewHtmlVersion", 0) == 12);
        JSONObject reported = LocationApi.reported().get(0);
        assertEquals(-1, reported.getIntValue("userId"));
        assertEquals(answered.getDoubleValue("Latitude"), reported.getDoubleValue("lat"), 1e-9);
        assertEquals("ticket-1001", reported.getString("mobileTicket"));
    }

    @Test
    public void withoutAFixTheLastSavedPointAnswers() {
        CordovaHost host = CordovaHost.start();
        bindable(host.activity);
        host.exec("LocationPlugin", "showlocation", "[\"getlocation\"]");
        fix(31.2304, 121.4737);
        JSONObject saved = point(host.awaitAnswer(1));

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        String again = host.exec("LocationPlugin", "showlocation", "[\"getlocation\"]");

        CordovaHost.Answer answer = host.awaitAnswer(2);
        assertEquals(again, answer.callbackId);
        assertEquals(saved, point(answer));
        TestBackend.waitUntil(() -> LocationApi.reported().size() == 2);
    }

    @Test
    public void startLocationSetsTheAlarmWhoseServiceReportsTheFix() {
        CordovaHost host = CordovaHost.start();
        host.exec("LocationPlugin", "showlocation", "[\"startLocation\"]");
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(10 * 60 * 1000, alarm.getIntervalMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertTrue(shadowOf(alarm.operation).isServiceIntent());

        Robolectric.buildService(BaiduLocationService.class, fired).create().startCommand(0, 1);
        fix(23.1291, 113.2644);

        TestBackend.waitUntil(() -> LocationApi.reported().size() == 1);
        assertEquals(23.13, LocationApi.reported().get(0).getDoubleValue("lat"), 0.01);
        TestBackend.waitUntil(() -> prefs.getInt("NewHtmlVersion", 0) == 12);
    }
}
