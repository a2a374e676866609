package com.quadetia.moduleQuotation.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.quadetia.moduleQuotation.R;
import com.quadetia.moduleQuotation.network.model.VehicleResponse;
import com.quadetia.modulecargo.cargoinfo.CargoInfoActivity;
import com.quadetia.moduleuser.account.AccountScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.QuotationApi;
import standin.StandIn;
import standin.TestBackend;

import static com.quadetia.moduleQuotation.view.QuotationScreens.click;
import static com.quadetia.moduleQuotation.view.QuotationScreens.row;
import static com.quadetia.moduleQuotation.view.QuotationScreens.rows;
import static com.quadetia.moduleuser.account.AccountScreens.open;
import static com.quadetia.moduleuser.account.AccountScreens.tapInDialog;
import static com.quadetia.moduleQuotation.view.QuotationScreens.text;
import static com.quadetia.moduleuser.account.AccountScreens.toast;
import static com.quadetia.moduleQuotation.view.QuotationScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Quoting on a cargo as the cargo detail opens the form: the account, a vehicle (its driver
 * matched) and a driver picked with the pickers, the prices and the agreement; the stand-in
 * stores the quote against the cargo, by offer or buy-now as the cargo allows, or refuses it.
 */
@RunWith(RobolectricTestRunner.class)
public class CargoQuotationActivityTest {

    private CargoInfoActivity cargoDetail;
    private CargoQuotationActivity form;
    private Intent formRequest;

    @After
    public void closeScreens() {
        AccountScreens.closeScreens();
    }

    @Before
    public void setUp() {
        TestBackend.fresh();
        AccountScreens.signIn("driver_li");
    }

    /** Opens the cargo detail of {@code cargoId} as the cargo board does and taps its quote button. */
    private void openForm(String cargoId, boolean isBigCargo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CargoInfoActivity.class)
                .putExtra(CargoInfoActivity.ARGS_NAME_CARGO_ID, cargoId)
                .putExtra(CargoInfoActivity.ARGS_NAME_IS_BIG_CARGO, isBigCargo);
        cargoDetail = open(CargoInfoActivity.class, intent);
        TestBackend.waitUntil(() -> !text(cargoDetail.getWindow().getDecorView(), com.quadetia.modulecargo.R.id.tvCargoName).isEmpty());
        click(cargoDetail.findViewById(com.quadetia.modulecargo.R.id.tvApplyDeal));
        formRequest = shadowOf(cargoDetail).getNextStartedActivityForResult().intent;
        form = open(CargoQuotationActivity.class, formRequest);
    }

    /** Taps {@code field}, picks row {@code position} in the picker it opens and hands the pick back. */
    private <T extends Activity> void pick(int field, Class<T> picker, int rowCount, int position) {
        click(form.findViewById(field));
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(picker.getName(), request.intent.getComponent().getClassName());
        T screen = open(picker, request.intent);
        RecyclerView list = screen.findViewById(R.id.rvFleetList);
        TestBackend.waitUntil(() -> rows(list) == rowCount);
        click(row(list, position).findViewById(R.id.llItemContainer));
        assertTrue(screen.isFinishing());
        shadowOf(form).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private String formText(int id) {
        return text(form.getWindow().getDecorView(), id);
    }

    @Test
    public void quotesWithAFleetAccountAPickedVehicleItsDriverAndThePrices() {
        openForm("C1008", false);
        assertEquals("我要报价", formText(R.id.tvActionBarTitle));
        assertEquals("driver_li", formText(R.id.tvAccount));
        assertEquals("个人报价", formText(R.id.tvQuotationType));
        assertEquals("10", formText(R.id.etContractNumber));

        click(form.findViewById(R.id.llQuotationType));
        tapInDialog("车队报价");
        assertEquals("顺达物流车队", formText(R.id.tvFleetName));
        pick(R.id.llFleetName, FleetSelectActivity.class, 2, 1);
        assertEquals("安达运输车队", formText(R.id.tvFleetName));

        pick(R.id.llPlateNumber, VehicleSelectActivity.class, 3, 1);
        assertEquals("苏E67890", formText(R.id.tvPlateNumber));
        TestBackend.waitUntil(() -> formText(R.id.tvDriver).equals("李四"));
        pick(R.id.llDriver, DriverSelectActivity.class, 3, 2);
        assertEquals("王五", formText(R.id.tvDriver));

        type(form, R.id.etQuotationPerUnit, "150");
        assertEquals("1500", formText(R.id.etQuotationTotal));
        type(form, R.id.etQuotationTotal, "1600");
        assertEquals("160.00", formText(R.id.etQuotationPerUnit));

        click(form.findViewById(R.id.tvQuotationConfirm));
        assertEquals("请阅读并同意报价协议", toast());
        click(form.findViewById(R.id.iconSelectAgreement_iv));
        click(form.findViewById(R.id.tvQuotationConfirm));
        TestBackend.waitUntil(form::isFinishing);

        JSONObject quote = QuotationApi.quotation(7);
        assertEquals("C1008", quote.getString("cargoId"));
        assertEquals("160", quote.getString("price"));
        assertEquals(10, quote.getIntValue("number"));
        assertEquals("苏E67890", quote.getString("vehicleNo"));
        assertEquals("王五", quote.getString("driverName"));
        assertEquals("8102", quote.getString("organizationId"));
        assertEquals(1, QuotationApi.quotationCount("C1008"));
        shadowOf(cargoDetail).receiveResult(formRequest, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertTrue(cargoDetail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cargoDetail).getResultCode());
    }

    /** Opens the vehicle picker and answers it with the vehicle {@code id}, and waits for its matched driver. */
    private void chooseVehicle(String id, String plate, String driver) {
        VehicleResponse vehicle = new VehicleResponse();
        vehicle.setVehicle_id(id);
        vehicle.setVehicle_No(plate);
        vehicle.setV_type("厢式货车");
        click(form.findViewById(R.id.llPlateNumber));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(CargoQuotationActivity.ARGS_NAME_RESULT_DATA, vehicle));
        TestBackend.waitUntil(() -> formText(R.id.tvDriver).equals(driver));
        click(form.findViewById(R.id.iconSelectAgreement_iv));
    }

    @Test
    public void aBuyNowCargoIsBoughtAtItsPrice() {
        openForm("C1005", false);
        assertEquals("申请成交", formText(R.id.tvActionBarTitle));
        assertEquals("380", formText(R.id.etQuotationPerUnit));
        assertFalse(form.findViewById(R.id.etQuotationPerUnit).isEnabled());
        assertEquals("11400", formText(R.id.etQuotationTotal));
        chooseVehicle("V1", "京A12345", "张三");

        click(form.findViewById(R.id.tvQuotationConfirm));
        TestBackend.waitUntil(form::isFinishing);
        JSONObject quote = QuotationApi.quotation(7);
        assertEquals("380", quote.getString("price"));
        assertTrue(quote.getBooleanValue("buyNow"));
        assertEquals("8001", quote.getString("organizationId"));
    }

    @Test
    public void aBigCargoQuoteMayNotExceedWhatIsLeftAndASecondQuoteIsRefused() {
        JSONObject big = (JSONObject) StandIn.store().getJSONArray("cargo").getJSONObject(6).clone();
        big.put("cargoId", "C1099");
        big.put("isBigCargo", true);
        big.put("noDealCount", 60);
        StandIn.store().getJSONArray("cargo").add(big);
        openForm("C1099", true);
        assertEquals("60", formText(R.id.etContractNumber));
        chooseVehicle("V3", "京B88888", "王五");
        type(form, R.id.etContractNumber, "80");
        type(form, R.id.etQuotationPerUnit, "95");
        click(form.findViewById(R.id.tvQuotationConfirm));
        TestBackend.waitUntil(() -> "承运量不能超过未成交量".equals(toast()));
        assertFalse(form.isFinishing());

        openForm("C1001", false);
        chooseVehicle("V2", "苏E67890", "李四");
        type(form, R.id.etQuotationPerUnit, "130");
        click(form.findViewById(R.id.tvQuotationConfirm));
        TestBackend.waitUntil(() -> "您已对该货源报价，请勿重复报价".equals(toast()));
        assertFalse(form.isFinishing());
        assertEquals(2, QuotationApi.quotationCount("C1001"));
    }

    @Test
    public void thePickersFilterTheOrganizationsVehiclesAndSearchItsDrivers() {
        openForm("C1008", false);
        click(form.findViewById(R.id.llPlateNumber));
        VehicleSelectActivity vehicles = open(VehicleSelectActivity.class, shadowOf(form).getNextStartedActivityForResult().intent);
        RecyclerView vehicleList = vehicles.findViewById(R.id.rvFleetList);
        TestBackend.waitUntil(() -> rows(vehicleList) == 3);
        type(vehicles, R.id.etSearch, "京");
        assertEquals(2, rows(vehicleList));
        QuotationScreens.searchFor(vehicles, "沪C");
        TestBackend.waitUntil(() -> rows(vehicleList) == 0);

        click(form.findViewById(R.id.llDriver));
        DriverSelectActivity drivers = open(DriverSelectActivity.class, shadowOf(form).getNextStartedActivityForResult().intent);
        RecyclerView driverList = drivers.findViewById(R.id.rvFleetList);
        TestBackend.waitUntil(() -> rows(driverList) == 3);
        QuotationScreens.searchFor(drivers, "王");
        TestBackend.waitUntil(() -> rows(driverList) == 1);
        assertEquals("王五", text(row(driverList, 0), R.id.tvValue));
    }
}
