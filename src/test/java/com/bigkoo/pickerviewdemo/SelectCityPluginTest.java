package com.bigkoo.pickerviewdemo;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.apache.cordova.custom.CordovaHost;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The page's city picker: showcityPicker opens three linked wheels from www/dis2.txt at the page's
 * codes; confirming answers names, codes and the level of the choice. Type "1" leaves out "不限".
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCityPluginTest {

    private CordovaHost host;

    private List<View> open(String provinceCode, String cityCode, String areaCode, String type) {
        host = CordovaHost.start();
        host.exec("SelectCityPlugin", "showcityPicker", "[{\"ProvinceCode\":\"" + provinceCode + "\",\"CityCode\":\"" + cityCode
                + "\",\"AreaCode\":\"" + areaCode + "\",\"type\":\"" + type + "\"}]");
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        List<View> views = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), views);
        return views;
    }

    private static void collect(View view, List<View> into) {
        if (view instanceof ListView || view instanceof TextView) {
            into.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    private static List<ListView> wheels(List<View> views) {
        List<ListView> wheels = new ArrayList<>();
        for (View view : views) {
            if (view instanceof ListView) {
                wheels.add((ListView) view);
            }
        }
        return wheels;
    }

    private static String shown(ListView wheel) {
        return String.valueOf(wheel.getAdapter().getItem(wheel.getCheckedItemPosition()));
    }

    private JSONObject confirm(List<View> views) throws Exception {
        for (View view : views) {
            if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
                view.performClick();
            }
        }
        CordovaHost.Answer answer = host.awaitAnswer(1);
        assertTrue(answer.success);
        return new JSONObject(answer.payload.substring(1));
    }

    @Test
    public void presetCodesOpenThereAndConfirmAnswersTheArea() throws Exception {
        List<View> views = open("440000", "440300", "440305", "1");
        List<ListView> wheels = wheels(views);
        assertEquals("北京市", String.valueOf(wheels.get(0).getAdapter().getItem(0)));
        assertEquals("南山区", shown(wheels.get(2)));

        JSONObject result = confirm(views);
        assertEquals("广东省", result.getString("ProvinceName"));
        assertEquals("440000", result.getString("ProvinceCode"));
        assertEquals("深圳市", result.getString("CityName"));
        assertEquals("440300", result.getString("CityCode"));
        assertEquals("南山区", result.getString("AreaName"));
        assertEquals("440305", result.getString("AreaCode"));
        assertEquals(3, result.getInt("level"));
    }

    @Test
    public void aPresetDistrictOfAnyProvinceOpensThere() {
        List<ListView> wheels = wheels(open("510000", "510100", "510107", "1"));
        assertEquals("四川省", shown(wheels.get(0)));
        assertEquals("成都市", shown(wheels.get(1)));
        assertEquals("武侯区", shown(wheels.get(2)));
    }

    @Test
    public void choosingAProvinceRefillsItsCitiesAndTheLevelFollowsTheChoice() throws Exception {
        List<View> views = open("", "", "", "0");
        List<ListView> wheels = wheels(views);
        assertEquals("不限", shown(wheels.get(0)));
        ListView provinces = wheels.get(0);
        provinces.performItemClick(null, 3, 3);
        assertEquals("河北省", shown(provinces));
        assertEquals(12, wheels.get(1).getCount());
        wheels.get(1).performItemClick(null, 2, 2);
        assertEquals("唐山市", shown(wheels.get(1)));
        assertEquals("不限", shown(wheels.get(2)));

        JSONObject result = confirm(views);
        assertEquals("唐山市", result.getString("CityName"));
        assertEquals("130200", result.getString("CityCode"));
        assertEquals("", result.getString("AreaCode"));
        assertEquals(2, result.getInt("level"));
    }

    @Test
    public void theFirstEntryAnswersLevelZeroAndAProvinceAloneLevelOne() throws Exception {
        assertEquals(0, confirm(open("", "", "", "0")).getInt("level"));
        JSONObject province = confirm(open("110000", "", "", "1"));
        assertEquals("北京市", province.getString("ProvinceName"));
        assertEquals("", province.getString("CityCode"));
        assertEquals(1, province.getInt("level"));
    }
}
