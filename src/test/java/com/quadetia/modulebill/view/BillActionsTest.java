package com.quadetia.modulebill.view;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.quadetia.modulebill.R;
import com.quadetia.moduleuser.account.AccountScreens;
import com.quadetia.modulebill.network.model.WayBillDetailResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.BillApi;
import standin.TestBackend;

import static com.quadetia.modulebill.view.BillScreens.click;
import static com.quadetia.moduleuser.account.AccountScreens.dialogShows;
import static com.quadetia.modulebill.view.BillScreens.openDetail;
import static com.quadetia.moduleuser.account.AccountScreens.tapInDialog;
import static com.quadetia.modulebill.view.BillScreens.text;
import static com.quadetia.moduleuser.account.AccountScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The actions of the detail's panel (the unfinished list opens it with -1): each one, confirmed in
 * its dialog, changes the waybill at the stand-in, and the screen shows the waybill as it now is
 * and tells the list (1001 with the new waybill, or 1000 to drop it).
 */
@RunWith(RobolectricTestRunner.class)
public class BillActionsTest {

    @After
    public void closeScreens() {
        AccountScreens.closeScreens();
    }

    @Before
    public void setUp() {
        BillScreens.signedInDriver();
    }

    private static JSONObject stored(int waybillId) {
        return BillApi.waybill(waybillId);
    }

    private static void assertShown(BillDetailActivity detail, int id, boolean shown) {
        assertEquals(shown, detail.findViewById(id).isShown());
    }

    /** Waits until the screen shows the state {@code stateName} and checks what it told the list. */
    private static void waitForState(BillDetailActivity detail, String stateName, int state) {
        TestBackend.waitUntil(() -> stateName.equals(text(detail, R.id.tvBillState)));
        ShadowActivity screen = shadowOf(detail);
        assertEquals(BillDetailActivity.RESULT_CODE_CHANGE_BILL, screen.getResultCode());
        WayBillDetailResponse told = (WayBillDetailResponse) screen.getResultIntent().getSerializableExtra(BillDetailActivity.RESULT_EXTRA_NAME_WAY_BILL);
        assertEquals(state, told.getWaybill().getState());
    }

    @Test
    public void confirmingAWaybillStartsItsTransport() {
        BillDetailActivity detail = openDetail(3001, -1);
        assertShown(detail, R.id.tvRejectBill, true);
        click(detail, R.id.tvConfirmBill);
        assertTrue(dialogShows("确认运单？"));
        tapInDialog("确定");

        waitForState(detail, "运输中", 3);
        assertEquals(3, stored(3001).getIntValue("state"));
        assertShown(detail, R.id.tvConfirmBill, false);
        assertShown(detail, R.id.tvDeparture, true);
    }

    @Test
    public void rejectingAWaybillEndsIt() {
        BillDetailActivity detail = openDetail(3001, -1);
        click(detail, R.id.tvRejectBill);
        assertTrue(dialogShows("驳回运单？"));
        tapInDialog("确定");

        waitForState(detail, "已驳回", 90);
        assertEquals(90, stored(3001).getIntValue("state"));
        for (int id : new int[]{R.id.tvRejectBill, R.id.tvConfirmBill, R.id.tvDeparture, R.id.tvCancelDeal}) {
            assertShown(detail, id, false);
        }
    }

    @Test
    public void agreeingToThePriceAdjustmentTakesTheNewPriceRejectingKeepsTheOld() {
        BillDetailActivity detail = openDetail(3002, -1);
        click(detail, R.id.tvAgreeCompensation);
        assertTrue(dialogShows("同意修改运费？"));
        tapInDialog("确定");
        TestBackend.waitUntil(() -> "状态: 车主同意调整货款".equals(text(detail, R.id.tvRequestStatus)));
        assertEquals("3200元", text(detail, R.id.tvFinalTotalPrice));
        assertEquals(1, stored(3002).getJSONObject("waybillAdjustment").getIntValue("status"));
        assertShown(detail, R.id.tvAgreeCompensation, false);
        assertShown(detail, R.id.tvRejectCompensation, false);

        BillScreens.signedInDriver();
        BillDetailActivity again = openDetail(3002, -1);
        click(again, R.id.tvRejectCompensation);
        assertTrue(dialogShows("是否确认驳回修改运费"));
        tapInDialog("确定");
        TestBackend.waitUntil(() -> "状态: 车主不同意调整货款".equals(text(again, R.id.tvRequestStatus)));
        assertEquals("3000元", text(again, R.id.tvFinalTotalPrice));
        assertEquals(0, stored(3002).getJSONObject("waybillAdjustment").getIntValue("status"));
    }

    @Test
    public void cancellingTheDealDropsTheWaybillFromTheList() {
        BillDetailActivity detail = openDetail(3002, -1);
        click(detail, R.id.tvCancelDeal);
        assertTrue(dialogShows("取消交易会降低你的成交率，仍然决定取消此比交易？"));
        tapInDialog("确定");

        TestBackend.waitUntil(detail::isFinishing);
        assertEquals("取消成功", toast());
        assertEquals(BillDetailActivity.RESULT_CODE_REMOVE_BILL, shadowOf(detail).getResultCode());
        assertEquals(0, stored(3002).getIntValue("state"));
    }

    @Test
    public void departureNeedsTheAgreementAndGoesFromTheWaybillsAddress() {
        BillDetailActivity detail = openDetail(3002, -1);
        click(detail, R.id.tvDeparture);
        assertTrue(dialogShows("请勾选并同意《拉货宝平台运输电子协议》"));
        tapInDialog("我知道了");
        assertFalse(stored(3002).getBooleanValue("ifStartShipment"));

        click(detail, R.id.ivIconAgreement);
        click(detail, R.id.tvDeparture);
        assertTrue(dialogShows("请选择起运地址"));
        assertTrue(dialogShows("浙江省杭州市西湖区"));
        tapInDialog("确定");

        waitForState(detail, "运输中", 3);
        assertEquals("起运成功", toast());
        JSONObject departed = stored(3002).getJSONArray("history").getJSONObject(0).getJSONObject("extend");
        assertEquals("浙江省杭州市西湖区", departed.getString("shipmentAddress"));
        assertEquals("120.130396", departed.getString("longitude"));
        assertEquals("30.259242", departed.getString("latitude"));
        assertShown(detail, R.id.tvApplyReceive, true);
        assertShown(detail, R.id.tvDeparture, false);
    }

    @Test
    public void applyingForReceiptGoesFromTheCurrentLocation() {
        BillDetailActivity detail = openDetail(3003, -1);
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        fix.setProvince("江苏省");
        fix.setCity("苏州市");
        fix.setDistrict("吴中区");
        fix.setLongitude(120.6);
        fix.setLatitude(31.3);
        detail.onLocationChanged(fix);

        click(detail, R.id.tvApplyReceive);
        assertTrue(dialogShows("请选择收货地址"));
        assertTrue(dialogShows("江苏省苏州市吴中区"));
        tapInDialog("确定");

        waitForState(detail, "已到达待卸货", 4);
        assertEquals("申请成功", toast());
        JSONObject applied = stored(3003).getJSONArray("history").getJSONObject(0).getJSONObject("extend");
        assertEquals("江苏省苏州市吴中区", applied.getString("applyAddress"));
        assertEquals("120.6", applied.getString("longitude"));
        assertEquals("31.3", applied.getString("latitude"));
        assertShown(detail, R.id.tvUploadBill, true);
    }
}
