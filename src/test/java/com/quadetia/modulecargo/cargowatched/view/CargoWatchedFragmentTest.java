package com.quadetia.modulecargo.cargowatched.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.quadetia.modulecargo.CargoScreens;
import com.quadetia.modulecargo.R;
import com.quadetia.modulecargo.cargowatched.model.CustomerItem;
import com.quadetia.modulecargo.cargowatched.model.RouteItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;
import standin.TestBackend;

import static com.quadetia.modulecargo.CargoScreens.click;
import static com.quadetia.modulecargo.CargoScreens.dialog;
import static com.quadetia.modulecargo.CargoScreens.rows;
import static com.quadetia.modulecargo.CargoScreens.tap;
import static com.quadetia.modulecargo.CargoScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The watched owners and routes as the cargo tab shows them: both lists with their badges from
 * greenDAO, the cargo of one owner and of one route, following an owner and a route, deleting.
 */
@RunWith(RobolectricTestRunner.class)
public class CargoWatchedFragmentTest {

    private CargoWatchedFragment fragment;
    private CargoScreens.Host host;

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    private void open(String user) {
        CargoScreens.signIn(user);
        fragment = CargoWatchedFragment.newInstance();
        host = CargoScreens.host(fragment);
    }

    private RecyclerView owners() {
        return fragment.getView().findViewById(R.id.customerRecyclerView);
    }

    private RecyclerView routes() {
        return fragment.getView().findViewById(R.id.routeRecyclerView);
    }

    private Intent nextStarted(Class<?> screen) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Ends the screen the fragment started for a result, as it would return. */
    private void returnTo(Intent started, int resultCode) {
        shadowOf(host).receiveResult(started, resultCode, null);
        CargoScreens.idle();
    }

    @Test
    public void listsOwnersAndRoutesWithBadgesAndOpensTheirCargo() {
        open("driver_li");
        TestBackend.waitUntil(() -> rows(owners()).size() == 2 && rows(owners()).get(0).contains("货源数"));
        assertEquals("[杭州顺达物流有限公司|货源数 : 3|3, 深圳南山速运|货源数 : 3|3]", rows(owners()).toString().replace("删除|", ""));

        click(owners().getChildAt(0).findViewById(R.id.clItemContainer));
        Intent ownerCargo = nextStarted(WatchedCustomerActivity.class);
        CustomerItem owner = (CustomerItem) ownerCargo.getSerializableExtra("WatchedCustomerActivity.ARGS_NAME_CUSTOMER");
        WatchedCustomerActivity cargo = Robolectric.buildActivity(WatchedCustomerActivity.class, ownerCargo).setup().get();
        RecyclerView cargoList = cargo.findViewById(R.id.cargoRecyclerView);
        TestBackend.waitUntil(() -> cargoList.getAdapter().getItemCount() == 3);
        assertEquals("3001", owner.getAtteId());
        returnTo(ownerCargo, Activity.RESULT_CANCELED);
        assertEquals("杭州顺达物流有限公司|货源数 : 3", rows(owners()).get(0).replace("删除|", ""));

        click(fragment.getView().findViewById(R.id.tvWatchedRoute));
        TestBackend.waitUntil(() -> rows(routes()).size() == 1 && rows(routes()).get(0).contains("货源数"));
        assertEquals("浙江省杭州市|→|江苏省苏州市|货源数 : 1|1", rows(routes()).get(0).replace("删除|", ""));
        click(routes().getChildAt(0).findViewById(R.id.clItemContainer));
        Intent routeCargo = nextStarted(WatchedCustomerActivity.class);
        assertEquals("3003", ((RouteItem) routeCargo.getSerializableExtra("WatchedCustomerActivity.ARGS_NAME_ROUTE")).getAtteId());
        WatchedCustomerActivity along = Robolectric.buildActivity(WatchedCustomerActivity.class, routeCargo).setup().get();
        RecyclerView alongList = along.findViewById(R.id.cargoRecyclerView);
        TestBackend.waitUntil(() -> alongList.getAdapter().getItemCount() == 1 && rows(alongList).get(0).contains("服装"));
    }

    @Test
    public void aBadgeCountsOnlyCargoAddedSinceTheOwnerWasLastOpened() {
        open("driver_li");
        TestBackend.waitUntil(() -> rows(owners()).size() == 2 && rows(owners()).get(0).contains("货源数"));
        click(owners().getChildAt(0).findViewById(R.id.clItemContainer));
        returnTo(nextStarted(WatchedCustomerActivity.class), Activity.RESULT_CANCELED);

        // Two more cargo of this owner arrive; a fresh list shows them as new.
        StandIn.store().getJSONArray("cargo").add(StandIn.store().getJSONArray("cargo").getJSONObject(0).clone());
        StandIn.store().getJSONArray("cargo").add(StandIn.store().getJSONArray("cargo").getJSONObject(1).clone());
        fragment = CargoWatchedFragment.newInstance();
        host = CargoScreens.host(fragment);
        TestBackend.waitUntil(() -> rows(owners()).size() == 2 && rows(owners()).get(0).contains("货源数 : 5"));
        assertEquals("杭州顺达物流有限公司|货源数 : 5|2", rows(owners()).get(0).replace("删除|", ""));
    }

    @Test
    public void followsAnOwnerFoundByName() {
        open("driver_li");
        TestBackend.waitUntil(() -> rows(owners()).size() == 2);
        click(fragment.getView().findViewById(R.id.ivAddWatchItem));
        Intent add = nextStarted(AddCargoOwnerActivity.class);
        AddCargoOwnerActivity search = Robolectric.buildActivity(AddCargoOwnerActivity.class, add).setup().get();
        EditText name = search.findViewById(R.id.etSearch);
        name.setText("物流");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        RecyclerView found = search.findViewById(R.id.rvSearchResult);
        TestBackend.waitUntil(() -> found.getAdapter().getItemCount() == 2);
        assertEquals("[杭州顺达物流有限公司|3条新货源|已关注, 宁波港联物流|2条新货源|关注]", rows(found).toString());

        click(found.getChildAt(1).findViewById(R.id.llFollow));
        TestBackend.waitUntil(() -> rows(found).get(1).endsWith("已关注"));
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        returnTo(add, Activity.RESULT_OK);
        TestBackend.waitUntil(() -> rows(owners()).size() == 3);
        assertTrue(rows(owners()).get(2).contains("宁波港联物流"));
    }

    @Test
    public void followsARouteFromTwoPickers() {
        open("driver_li");
        click(fragment.getView().findViewById(R.id.tvWatchedRoute));
        TestBackend.waitUntil(() -> rows(routes()).size() == 1 && rows(routes()).get(0).contains("货源数"));
        click(fragment.getView().findViewById(R.id.ivAddWatchItem));
        Intent add = nextStarted(AddRouteActivity.class);
        AddRouteActivity route = Robolectric.buildActivity(AddRouteActivity.class, add).setup().get();
        click(route.findViewById(R.id.llStarLocationLayout));
        CargoScreens.pickCity(route, "广东省", "深圳市", "南山区");
        click(route.findViewById(R.id.llTargetLocationLayout));
        CargoScreens.pickCity(route, "浙江省", "杭州市", "不限");
        click(route.findViewById(R.id.tvConfirm));
        TestBackend.waitUntil(route::isFinishing);

        returnTo(add, Activity.RESULT_OK);
        TestBackend.waitUntil(() -> rows(routes()).size() == 2);
        assertEquals("广东省深圳市南山区|→|浙江省杭州市|货源数 : 1|1", rows(routes()).get(1).replace("删除|", ""));
    }

    @Test
    public void deletesAnOwnerByLongPressAndARouteByItsSwipeMenu() {
        open("driver_li");
        TestBackend.waitUntil(() -> rows(owners()).size() == 2 && rows(owners()).get(0).contains("货源数"));
        owners().getChildAt(0).findViewById(R.id.clItemContainer).performLongClick();
        CargoScreens.idle();
        assertTrue(texts(dialog().getWindow().getDecorView()).startsWith("是否删除货主"));
        tap(dialog().getWindow().getDecorView(), "确定");
        TestBackend.waitUntil(() -> owners().getAdapter().getItemCount() == 1);
        assertTrue(rows(owners()).get(0).contains("深圳南山速运"));

        click(fragment.getView().findViewById(R.id.tvWatchedRoute));
        TestBackend.waitUntil(() -> rows(routes()).size() == 1 && rows(routes()).get(0).contains("货源数"));
        click(routes().getChildAt(0).findViewById(R.id.tvDelete));
        assertTrue(texts(dialog().getWindow().getDecorView()).startsWith("是否删除路线"));
        tap(dialog().getWindow().getDecorView(), "确定");
        TestBackend.waitUntil(() -> routes().getAdapter().getItemCount() == 0);
        assertEquals(1, StandIn.store().getJSONArray("attentions").size());
        assertEquals("3002", StandIn.store().getJSONArray("attentions").getJSONObject(0).getString("atteId"));
    }

    @Test
    public void theAddButtonFollowsTheListOfTheShownTab() {
        StandIn.store().getJSONArray("attentions").remove(2);
        open("driver_li");
        View add = fragment.getView().findViewById(R.id.ivAddWatchItem);
        TestBackend.waitUntil(() -> rows(owners()).size() == 2 && rows(owners()).get(0).contains("货源数")
                && rows(routes()).size() == 1 && rows(routes()).get(0).contains("添加关注路线"));
        assertEquals(View.VISIBLE, add.getVisibility());
        click(fragment.getView().findViewById(R.id.tvWatchedRoute));
        assertEquals(View.GONE, add.getVisibility());
        click(fragment.getView().findViewById(R.id.tvWatchedCustomer));
        assertEquals(View.VISIBLE, add.getVisibility());
    }

    @Test
    public void withNothingWatchedEachTabOffersToAdd() {
        open("driver_wang");
        // the placeholder row stands from the start; the empty answer hides the add button
        View add = fragment.getView().findViewById(R.id.ivAddWatchItem);
        TestBackend.waitUntil(() -> add.getVisibility() == View.GONE);
        assertTrue(rows(owners()).size() == 1 && rows(owners()).get(0).contains("添加关注货主"));
        tap(owners().getChildAt(0), "添加关注货主");
        nextStarted(AddCargoOwnerActivity.class);
        click(fragment.getView().findViewById(R.id.tvWatchedRoute));
        tap(routes().getChildAt(0), "添加关注路线");
        nextStarted(AddRouteActivity.class);
    }
}
