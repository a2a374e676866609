package com.hl.quadetia;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.hl.quadetia.mainpage.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import standin.AppApi;
import standin.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper for the main page and the track screen: the launcher start, the device's location
 * (permissions, GPS and a fed fix) and the services the screens start. The user and what the user
 * sees come from the account screens' helper (AccountScreens).
 */
public final class AppScreens {

    private static final List<ServiceController<? extends Service>> RUNNING = new ArrayList<>();

    private AppScreens() {
    }

    /** Starts the app's launcher as the home screen does. */
    public static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /** The texts (or, when empty, the hints) of the shown TextViews under {@code root}, in order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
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

    /**
     * Runs {@code service} as the app started it (the SDKs' own services are passed over), until
     * {@link #stopServices()}.
     */
    public static void runStartedService(Class<? extends Service> service) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull(service.getName() + " was not started", intent);
        } while (!service.getName().equals(intent.getComponent().getClassName()));
        RUNNING.add(Robolectric.buildService(service, intent).create().startCommand(0, 1));
    }

    /** Destroys the services a test ran, so that no location client outlives it. */
    public static void stopServices() {
        RUNNING.forEach(ServiceController::destroy);
        RUNNING.clear();
    }
}
