package com.quadetia.modulecommon.widget.citypicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quadetia.modulecommon.R;
import com.quadetia.modulecommon.widget.citypicker.bean.SelectLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.TestBackend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The province/city/district picker on the bundled CicyData.json: a pick down to a district
 * confirms it; "不限" confirms at a level the limit allows and is refused below it; a tagged
 * picker keeps at most three history entries, newest first, without repeats; a denied location
 * permission opens the "去设置" guide of the picker itself.
 */
@RunWith(RobolectricTestRunner.class)
public class CitySelectorDialogFragmentTest {

    private AppCompatActivity activity;
    private final List<SelectLocation> confirmed = new ArrayList<>();
    private CitySelectorDialogFragment picker;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private void open(String tag, int limitLevel) {
        show(tag, false, limitLevel);
        TestBackend.waitUntil(() -> list().getChildCount() > 0);
    }

    private void show(String tag, boolean isCoordinate, int limitLevel) {
        picker = CitySelectorDialogFragment.newInstance(activity, new SelectLocation(tag), isCoordinate, limitLevel,
                new CitySelectorDialogFragment.DialogCallback() {
                    public void selectConfirm(SelectLocation selectLocation) {
                        confirmed.add(selectLocation);
                    }

                    public void onDismiss() {
                    }
                });
        picker.show(activity.getSupportFragmentManager(), "city");
    }

    private RecyclerView list() {
        return picker.getDialog().findViewById(R.id.locationData_rv);
    }

    /** Taps the grid cell showing {@code name}. */
    private void tap(String name) {
        shadowOf(getMainLooper()).idle();
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView cell = (TextView) list.getChildAt(i);
            if (cell.getText().toString().equals(name)) {
                cell.performClick();
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(name + " not shown");
    }

    private void pick(String tag, String... names) {
        open(tag, 1);
        for (String name : names) {
            tap(name);
        }
    }

    @Test
    public void pickDownToDistrictConfirmsIt() {
        pick(null, "浙江省", "杭州市", "余杭区");

        SelectLocation location = confirmed.get(0);
        assertEquals(SelectLocation.LEVEL_DISTRICT, location.getCurrentLevel());
        assertEquals("浙江省杭州市余杭区", location.getFullName());
        assertEquals("330110", location.getCode());
        assertNull(picker.getDialog());
    }

    @Test
    public void unlimitedConfirmsOnlyAtTheLevelLimit() {
        open(null, 2);
        tap("不限");
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toastMessage_tv);
        assertEquals("省不能选择不限", toast.getText().toString());
        assertEquals(0, confirmed.size());

        tap("江苏省");
        tap("不限");
        SelectLocation location = confirmed.get(0);
        assertEquals(SelectLocation.LEVEL_CITY, location.getCurrentLevel());
        assertEquals("320000", location.getCode());
    }

    @Test
    public void historyKeepsThreeNewestFirstWithoutRepeats() {
        String tag = "HISTORY_FOLLOW_ROUTE_TARGET";
        pick(tag, "北京市", "市辖区", "海淀区");
        pick(tag, "浙江省", "宁波市", "不限");
        pick(tag, "广东省", "深圳市", "南山区");
        pick(tag, "江苏省", "苏州市", "姑苏区");
        pick(tag, "广东省", "深圳市", "南山区");

        String stored = activity.getSharedPreferences("LocationConfig_pref", Context.MODE_PRIVATE).getString(tag, null);
        List<String> names = new ArrayList<>();
        for (SelectLocation entry : JSON.parseArray(stored, SelectLocation.class)) {
            names.add(entry.getFullName());
        }
        assertEquals("[江苏省苏州市姑苏区, 广东省深圳市南山区, 浙江省宁波市不限]", names.toString());
        assertEquals(5, confirmed.size());
    }

    @Test
    public void aShownPickerComesBackWhenItsActivityIsRecreated() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
        open(null, 1);
        activity = controller.recreate().get();
        picker = (CitySelectorDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("city");
        TestBackend.waitUntil(() -> list().getChildCount() > 0);
        tap("浙江省");
        tap("杭州市");
    }

    @Test
    public void deniedLocationShowsTheSettingsGuide() {
        show(null, true, 1);
        shadowOf(getMainLooper()).idle();
        ShadowActivity host = shadowOf(activity);
        Intent request = host.getNextStartedActivityForResult().intent;
        host.receiveResult(request, Activity.RESULT_CANCELED, null);
        shadowOf(getMainLooper()).idle();
        // Hand-woven and left out of the build's weave: asked once only.
        assertNull(host.getNextStartedActivityForResult());

        Dialog guide = ShadowDialog.getLatestDialog();
        assertEquals("定位信息不可用", ((TextView) guide.findViewById(R.id.dialogTitle_tv)).getText().toString());
        TextView toSettings = guide.findViewById(R.id.positiveButton_tv);
        assertEquals("去设置", toSettings.getText().toString());
        toSettings.performClick();
        Intent settings = host.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.hl.quadetia", settings.getDataString());
    }
}
