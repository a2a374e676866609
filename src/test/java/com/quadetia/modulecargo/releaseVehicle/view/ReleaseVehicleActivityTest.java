package com.quadetia.modulecargo.releaseVehicle.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadetia.modulecargo.CargoScreens;
import com.quadetia.modulecargo.R;
import com.quadetia.modulecargo.network.model.CargoIndexRequest;
import com.quadetia.moduleuser.account.AccountScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;
import standin.TestBackend;

import static com.quadetia.modulecargo.CargoScreens.click;
import static com.quadetia.modulecargo.CargoScreens.dialog;
import static com.quadetia.modulecargo.CargoScreens.rows;
import static com.quadetia.modulecargo.CargoScreens.tap;
import static com.quadetia.modulecargo.CargoScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing empty vehicles, opened as the board opens it for a certified driver: the vehicles and
 * usual lines from the stand-in and the stored location; publishing and cancelling one vehicle;
 * adding, editing and deleting a usual line; choosing the vehicles to show; one vehicle's cargo.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseVehicleActivityTest {

    private ReleaseVehicleActivity activity;
    private RecyclerView vehicles;

    @Before
    public void setUp() {
        TestBackend.fresh();
        CargoScreens.signIn("driver_li");
        RuntimeEnvironment.getApplication().getSharedPreferences("LocationConfig_pref", Context.MODE_PRIVATE).edit()
                .putString("HISTORY_RELEASE_VEHICLE_COORDINATE",
                        "{\"currentLevel\":3,\"province\":{\"code\":\"330000\",\"name\":\"浙江省\"},\"city\":{\"code\":\"330100\",\"name\":\"杭州市\"},\"district\":{\"code\":\"330110\",\"name\":\"余杭区\"}}")
                .commit();
        activity = Robolectric.buildActivity(ReleaseVehicleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReleaseVehicleActivity.class)).setup().get();
        vehicles = activity.findViewById(R.id.rvVehicleList);
        TestBackend.waitUntil(() -> vehicles.getAdapter().getItemCount() == 3 && "(1/5)".equals(text(R.id.tvUsualRoute)));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private LinearLayout lines() {
        return activity.findViewById(R.id.llUsualRouteLayout);
    }

    private JSONObject stored(String table, int index) {
        return StandIn.store().getJSONArray(table).getJSONObject(index);
    }

    private Intent nextStarted(Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void showsVehiclesAndLinesThenPublishesAndCancelsAVehicle() {
        assertEquals("浙江省杭州市余杭区", text(R.id.tvCurrentLocation));
        assertEquals("浙江省杭州市余杭区|→|江苏省苏州市", texts(lines().getChildAt(0)));
        assertEquals("[浙A12345|已发布|2, 浙A67890|点击发布|1, 添加车辆]", rows(vehicles).toString());

        click(vehicles.getChildAt(1).findViewById(R.id.clItemContainer));
        TestBackend.waitUntil(() -> rows(vehicles).get(1).equals("浙A67890|已发布|1"));
        assertEquals(1, stored("driverVehicles", 1).getIntValue("status"));

        vehicles.getChildAt(0).findViewById(R.id.clItemContainer).performLongClick();
        CargoScreens.idle();
        tap(dialog().getWindow().getDecorView(), "取消发布");
        TestBackend.waitUntil(() -> rows(vehicles).get(0).equals("浙A12345|点击发布|2"));
        assertEquals(0, stored("driverVehicles", 0).getIntValue("status"));
    }

    @Test
    public void addsEditsAndDeletesAUsualLine() {
        click(activity.findViewById(R.id.tvAddNewRoute));
        Intent add = nextStarted(AddUsualRouteActivity.class);
        AddUsualRouteActivity adding = Robolectric.buildActivity(AddUsualRouteActivity.class, add).setup().get();
        click(adding.findViewById(R.id.llStarLocationLayout));
        CargoScreens.pickCity(adding, "广东省", "深圳市", "南山区");
        click(adding.findViewById(R.id.llTargetLocationLayout));
        CargoScreens.pickCity(adding, "江苏省", "南京市", "鼓楼区");
        click(adding.findViewById(R.id.tvConfirm));
        TestBackend.waitUntil(adding::isFinishing);
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, shadowOf(adding).getResultIntent());
        TestBackend.waitUntil(() -> "(2/5)".equals(text(R.id.tvUsualRoute)));
        assertEquals("广东省深圳市南山区|→|江苏省南京市鼓楼区", texts(lines().getChildAt(1)));

        click(lines().getChildAt(1));
        Intent edit = nextStarted(AddUsualRouteActivity.class);
        AddUsualRouteActivity editing = Robolectric.buildActivity(AddUsualRouteActivity.class, edit).setup().get();
        assertEquals("广东省深圳市南山区", ((TextView) editing.findViewById(R.id.tvStartLocation)).getText().toString());
        click(editing.findViewById(R.id.llTargetLocationLayout));
        CargoScreens.pickCity(editing, "浙江省", "宁波市", "鄞州区");
        click(editing.findViewById(R.id.tvConfirm));
        TestBackend.waitUntil(editing::isFinishing);
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, shadowOf(editing).getResultIntent());
        CargoScreens.idle();
        assertEquals("广东省深圳市南山区|→|浙江省宁波市鄞州区", texts(lines().getChildAt(1)));
        assertEquals("330212", stored("usualLines", 1).getString("to"));

        click(lines().getChildAt(0).findViewById(R.id.ivDeleteIcon));
        tap(dialog().getWindow().getDecorView(), "删除");
        TestBackend.waitUntil(() -> "(1/5)".equals(text(R.id.tvUsualRoute)));
        assertEquals("广东省深圳市南山区|→|浙江省宁波市鄞州区", texts(lines().getChildAt(0)));
        assertEquals(1, StandIn.store().getJSONArray("usualLines").size());
    }

    @Test
    public void choosesTheVehiclesToShow() {
        click(vehicles.getChildAt(2).findViewById(R.id.clItemContainer));
        TestBackend.waitUntil(() -> dialog() != null && AccountScreens.find(dialog().getWindow().getDecorView(), "浙B24680") != null);
        View chooser = dialog().getWindow().getDecorView();
        click(((View) AccountScreens.find(chooser, "浙B24680").getParent()));
        click(((View) AccountScreens.find(chooser, "浙A12345").getParent()));
        tap(chooser, "确定");
        TestBackend.waitUntil(() -> rows(vehicles).toString().equals("[浙A67890|点击发布|1, 浙B24680|点击发布, 添加车辆]"));
    }

    @Test
    public void aChoiceOutlivesTheRowsBeingBoundAgain() {
        click(vehicles.getChildAt(2).findViewById(R.id.clItemContainer));
        TestBackend.waitUntil(() -> dialog() != null && AccountScreens.find(dialog().getWindow().getDecorView(), "浙B24680") != null);
        View chooser = dialog().getWindow().getDecorView();
        click(((View) AccountScreens.find(chooser, "浙B24680").getParent()));
        click(((View) AccountScreens.find(chooser, "浙A12345").getParent()));
        RecyclerView list = chooser.findViewById(R.id.recyclerView);
        list.getAdapter().notifyDataSetChanged();
        CargoScreens.idle();
        assertEquals(true, AccountScreens.find(chooser, "浙B24680").isSelected());
        assertEquals(false, AccountScreens.find(chooser, "浙A12345").isSelected());
        tap(chooser, "确定");
        TestBackend.waitUntil(() -> rows(vehicles).toString().equals("[浙A67890|点击发布|1, 浙B24680|点击发布, 添加车辆]"));
    }

    @Test
    public void opensTheCargoOfAPublishedVehicleWithInvitations() {
        click(vehicles.getChildAt(0).findViewById(R.id.clItemContainer));
        Intent cargo = nextStarted(VehicleCargoActivity.class);
        assertEquals("V01", ((CargoIndexRequest) cargo.getSerializableExtra("VehicleCargoActivity.ARGS_REQUEST_BODY")).getVehicleId());
        VehicleCargoActivity invited = Robolectric.buildActivity(VehicleCargoActivity.class, cargo).setup().get();
        RecyclerView list = invited.findViewById(R.id.cargoRecyclerView);
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 2 && rows(list).get(0).contains("服装"));
        assertEquals("食品饮料", rows(list).get(1).split("\\|")[5]);

        stored("driverVehicles", 1).put("status", 1);
        StandIn.store().getJSONArray("cargo").getJSONObject(4).getJSONArray("invitedVehicleIds").clear();
        activity = Robolectric.buildActivity(ReleaseVehicleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReleaseVehicleActivity.class)).setup().get();
        vehicles = activity.findViewById(R.id.rvVehicleList);
        TestBackend.waitUntil(() -> rows(vehicles).toString().equals("[浙A12345|已发布|2, 浙A67890|已发布, 添加车辆]"));
        click(vehicles.getChildAt(1).findViewById(R.id.clItemContainer));
        assertEquals("暂无货主邀请报价", AccountScreens.toast());
    }
}
