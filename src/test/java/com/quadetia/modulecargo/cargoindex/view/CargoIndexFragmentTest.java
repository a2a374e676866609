package com.quadetia.modulecargo.cargoindex.view;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadetia.modulecargo.CargoScreens;
import com.quadetia.modulecargo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import standin.StandIn;
import standin.TestBackend;

import static com.quadetia.modulecargo.CargoScreens.click;
import static com.quadetia.modulecargo.CargoScreens.dialog;
import static com.quadetia.modulecargo.CargoScreens.pull;
import static com.quadetia.modulecargo.CargoScreens.rows;
import static com.quadetia.modulecargo.CargoScreens.scrollToEnd;
import static com.quadetia.modulecargo.CargoScreens.tap;
import static com.quadetia.modulecargo.CargoScreens.texts;
import static com.quadetia.moduleuser.account.AccountScreens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cargo board as the cargo tab shows it: the first page from the stand-in, load more until the
 * end, pull to refresh, the empty placeholder; origin and destination from the city picker and the
 * search dialog's filters; who may publish empty vehicles.
 */
@RunWith(RobolectricTestRunner.class)
public class CargoIndexFragmentTest {

    private CargoIndexFragment fragment;
    private CargoScreens.Host host;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestBackend.fresh();
        CargoScreens.signOut();
    }

    private void open() {
        fragment = CargoIndexFragment.newInstance();
        host = CargoScreens.host(fragment);
        list = fragment.getView().findViewById(R.id.cargoRecyclerView);
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 10);
    }

    private View view(int id) {
        return fragment.getView().findViewById(id);
    }

    /** The cargo names the board shows. */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (String row : rows(list)) {
            String[] fields = row.split("\\|");
            names.add(fields.length > 5 ? fields[5] : row);
        }
        return names;
    }

    @Test
    public void showsTheFirstPageLoadsMoreUntilTheEndAndRefreshes() {
        open();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        assertEquals("杭州市余杭区|苏州市吴中区|到付|" + today + "|上午装货|服装|8.0吨|20.0方|13米|厢式|杭州顺达物流有限公司",
                rows(list).get(0));

        scrollToEnd(list);
        pull(view(R.id.refreshLayout), 300, 50);
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("汽车配件", names().get(11));

        // Page 3 is empty and the end: the board keeps its 12 rows and stops asking.
        scrollToEnd(list);
        pull(view(R.id.refreshLayout), 300, 50);
        TestBackend.waitUntil(() -> fragment.cargoIndexModel.isIsEndPage());
        assertEquals(12, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        CargoScreens.idle();
        pull(view(R.id.refreshLayout), 50, 300);
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(false, fragment.cargoIndexModel.isIsEndPage());
    }

    @Test
    public void originAndDestinationFromThePickerFilterTheBoard() {
        open();
        click(view(R.id.tvLocationStart));
        CargoScreens.pickCity(host, "浙江省", "杭州市", "不限");
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("杭州市", ((TextView) view(R.id.tvLocationStart)).getText().toString());

        click(view(R.id.ivEndLocation));
        CargoScreens.pickCity(host, "广东省", "深圳市", "南山区");
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("[五金配件]", names().toString());
        assertEquals("南山区", ((TextView) view(R.id.tvLocationEnd)).getText().toString());
    }

    @Test
    public void aDistrictOfAnyProvinceReachesTheBoardAsItsCode() {
        // Two cargos from 成都市: only the one from 武侯区 (510107) matches that district's code.
        for (String district : new String[]{"510107武侯区", "510104锦江区"}) {
            JSONObject place = new JSONObject();
            place.put("adcode", district.substring(0, 6));
            place.put("province", "四川省");
            place.put("city", "成都市");
            place.put("district", district.substring(6));
            StandIn.store().getJSONArray("amapPlaces").add(place);
            JSONObject cargo = (JSONObject) StandIn.store().getJSONArray("cargo").getJSONObject(0).clone();
            cargo.put("cargoId", "C" + district.substring(0, 6));
            cargo.put("from", district.substring(0, 6));
            StandIn.store().getJSONArray("cargo").add(cargo);
        }
        open();
        click(view(R.id.tvLocationStart));
        CargoScreens.pickCity(host, "四川省", "成都市", "武侯区");
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(rows(list).get(0).startsWith("成都市武侯区|"));
        assertEquals("武侯区", ((TextView) view(R.id.tvLocationStart)).getText().toString());
    }

    /** Opens the search dialog with all its options laid out; gives the dialog's view. */
    private View openSearch() {
        click(view(R.id.tvMore));
        DialogFragment search = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("SearchDialogFragment");
        View dialogView = search.getDialog().getWindow().getDecorView();
        RecyclerView options = dialogView.findViewById(R.id.rvArguments);
        TestBackend.waitUntil(() -> options.getAdapter().getItemCount() > 20);
        CargoScreens.showAll(options);
        return dialogView;
    }

    @Test
    public void theSearchDialogFiltersAndResets() {
        open();
        View dialogView = openSearch();
        ((EditText) dialogView.findViewById(R.id.etCustomerName)).setText("顺达");
        tap(dialogView, "上午");
        tap(dialogView, "13米");
        tap(dialogView, "厢式");
        tap(dialogView, "确定");
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("[服装]", names().toString());

        View reopened = openSearch();
        tap(reopened, "重置");
        tap(reopened, "确定");
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void aPickedChipStaysMarkedWhenTheOptionsAreBoundAgainUntilReset() {
        open();
        View dialogView = openSearch();
        RecyclerView options = dialogView.findViewById(R.id.rvArguments);
        tap(dialogView, "上午");
        options.getAdapter().notifyDataSetChanged();
        CargoScreens.showAll(options);
        assertTrue(find(dialogView, "上午").isSelected());
        assertFalse(find(dialogView, "不限").isSelected());

        tap(dialogView, "重置");
        CargoScreens.showAll(options);
        assertFalse(find(dialogView, "上午").isSelected());
        assertTrue(find(dialogView, "不限").isSelected());
    }

    @Test
    public void aDateWithNoCargoShowsThePlaceholder() {
        open();
        click(view(R.id.tvMore));
        DialogFragment search = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("SearchDialogFragment");
        View dialogView = search.getDialog().getWindow().getDecorView();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, 6);
        String chip = (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH);
        RecyclerView options = dialogView.findViewById(R.id.rvArguments);
        TestBackend.waitUntil(() -> options.getAdapter().getItemCount() > 20);
        CargoScreens.showAll(options);
        tap(dialogView, chip);
        tap(dialogView, "确定");
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("[暂无符合条件的货源]", rows(list).toString());
    }

    @Test
    public void aCardOpensTheDetailForASignedInUserAndItsPhoneCallsOnlyForACertifiedOne() {
        open();
        click(list.getChildAt(0).findViewById(R.id.clItemContainer));
        assertEquals("com.quadetia.moduleuser.account.LoginActivity", nextStarted().getComponent().getClassName());

        CargoScreens.signIn("driver_wang");
        open();
        click(list.getChildAt(0).findViewById(R.id.ivPhoneDialog));
        assertEquals("认证通过后，才能联系货主", texts(dialog().getWindow().getDecorView()).split("\\|")[0]);
        dialog().dismiss();

        CargoScreens.signIn("driver_li");
        open();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(list.getChildAt(0).findViewById(R.id.ivPhoneDialog));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900002001", dial.getDataString());
        click(list.getChildAt(1).findViewById(R.id.clItemContainer));
        Intent detail = nextStarted();
        assertEquals("com.quadetia.modulecargo.cargoinfo.CargoInfoActivity", detail.getComponent().getClassName());
        assertEquals("C1002", detail.getStringExtra("CargoInfoActivity.ARGS_NAME_CARGO_ID"));
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void publishingEmptyVehiclesNeedsACertifiedUser() {
        open();
        click(view(R.id.flReleaseVehicle));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.quadetia.moduleuser.account.LoginActivity", login.getComponent().getClassName());

        CargoScreens.signIn("driver_wang");
        click(view(R.id.flReleaseVehicle));
        assertEquals("认证通过后，才能发布空车", texts(dialog().getWindow().getDecorView()).split("\\|")[0]);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        CargoScreens.signIn("driver_li");
        dialog().dismiss();
        click(view(R.id.flReleaseVehicle));
        Intent release = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(release);
        assertEquals("com.quadetia.modulecargo.releaseVehicle.view.ReleaseVehicleActivity", release.getComponent().getClassName());
    }
}
