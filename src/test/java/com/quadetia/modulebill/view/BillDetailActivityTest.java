package com.quadetia.modulebill.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.quadetia.moduleamap.model.DrawMarkModel;
import com.quadetia.moduleamap.view.ShowAMapActivity;
import com.quadetia.modulebill.R;
import com.quadetia.moduleuser.account.AccountScreens;
import com.quadetia.modulecommon.view.ContractActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.TestBackend;

import static com.quadetia.modulebill.view.BillScreens.click;
import static com.quadetia.modulebill.view.BillScreens.nextStarted;
import static com.quadetia.modulebill.view.BillScreens.openDetail;
import static com.quadetia.modulebill.view.BillScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The waybill detail as the completed list opens it: the stand-in's waybill, its payments, the
 * distance between its ends, the transport agreement and the route map; from the unfinished list, the prepayments and the cargo
 * owner's pending price adjustment.
 */
@RunWith(RobolectricTestRunner.class)
public class BillDetailActivityTest {

    @After
    public void closeScreens() {
        AccountScreens.closeScreens();
    }

    @Before
    public void setUp() {
        BillScreens.signedInDriver();
    }

    @Test
    public void showsTheWaybillItsPaymentsAgreementAndRoute() {
        BillDetailActivity detail = openDetail(3006, 10);

        assertEquals("运单详情", text(detail, R.id.tvActionBarTitle));
        assertEquals("已完成", text(detail, R.id.tvBillState));
        assertEquals("杭州市西湖区", text(detail, R.id.tvStartLocation));
        assertEquals("苏州市姑苏区", text(detail, R.id.tvEndLocation));
        assertEquals("20吨/30方/9.6米/厢式/托盘", text(detail, R.id.tvCargoInfo));
        assertEquals("电子元件", text(detail, R.id.tvCargoName));
        assertEquals("2026-01-03 08:00-12:00", text(detail, R.id.tvLoadPartDate));
        assertEquals("杭州顺达物流", text(detail, R.id.tvOwnerName));
        assertEquals("0571-88886666", text(detail, R.id.tvPhone));
        assertEquals("YD2026010006", text(detail, R.id.tvBillNumber));
        assertEquals("HT-2026-006", text(detail, R.id.tvContract));
        assertEquals("李师傅", text(detail, R.id.tvDriver));
        assertEquals("李师傅", text(detail, R.id.tvReceiver));
        assertEquals("王调度", text(detail, R.id.tvQuotation));
        assertEquals("浙A10006", text(detail, R.id.tvVehicleNum));
        assertEquals("150元/吨", text(detail, R.id.tvFinalUnitPrice));
        assertEquals("3000元", text(detail, R.id.tvFinalTotalPrice));
        assertEquals("签收支付总计：￥2500.0", text(detail, R.id.tvTotalReceivePrice));
        LinearLayout payments = detail.findViewById(R.id.llPaymentInfoLayout);
        assertEquals(2, payments.getChildCount());
        assertEquals("支付至代充油卡　￥1000.0", text(payments.getChildAt(0), R.id.tvPaymentTitle));
        assertEquals("油卡卡号: OIL-8801", text(payments.getChildAt(0), R.id.tvCardNumber));
        assertEquals("支付至余额　￥1500.0", text(payments.getChildAt(1), R.id.tvPaymentTitle));
        assertEquals(View.GONE, detail.findViewById(R.id.tvPrePaymentTitle).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.llTransportFeeLayout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.llControlLayout).getVisibility());

        TestBackend.waitUntil(() -> !text(detail, R.id.tvDistance).isEmpty());
        assertEquals("124公里", text(detail, R.id.tvDistance));

        click(detail, R.id.llAgreementLayout);
        assertEquals(3006, nextStarted(detail, ContractActivity.class).getIntExtra("ContractActivity.EXTRA_WAYBILL_ID", 0));

        click(detail, R.id.clLocationLayout);
        Intent map = nextStarted(detail, ShowAMapActivity.class);
        DrawMarkModel ends = (DrawMarkModel) map.getSerializableExtra(ShowAMapActivity.ARGS_LOCATIONS);
        assertEquals("浙江省杭州市西湖区", ends.getStartLocation().getFullName());
        assertEquals("江苏省苏州市姑苏区", ends.getTargetLocation().getFullName());
    }

    @Test
    public void showsThePrepaymentsAndThePendingPriceAdjustment() {
        BillDetailActivity detail = openDetail(3002, -1);

        assertEquals("修改运费: 3200", text(detail, R.id.tvChangeTransportFee));
        assertEquals("现成交总价: ￥3200", text(detail, R.id.tvCurrentTotalPrice));
        assertEquals("原因: 卸货地变更", text(detail, R.id.tvChangeReason));
        assertEquals("状态: 货主申请调整货款", text(detail, R.id.tvRequestStatus));
        assertEquals("预付总计：￥500.0", text(detail, R.id.tvTotalPrePayPrice));
        LinearLayout prepayments = detail.findViewById(R.id.llPrePaymentInfoLayout);
        assertEquals(2, prepayments.getChildCount());
        assertEquals("预付至油卡　￥300.0", text(prepayments.getChildAt(0), R.id.tvPaymentTitle));
        assertEquals("油卡卡号: OIL-8801", text(prepayments.getChildAt(0), R.id.tvCardNumber));
        assertEquals("预付至余额　￥200.0", text(prepayments.getChildAt(1), R.id.tvPaymentTitle));
        assertEquals(View.GONE, prepayments.getChildAt(1).findViewById(R.id.tvCardNumber).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ivPaymentTop).getVisibility());
        for (int id : new int[]{R.id.tvAgreeCompensation, R.id.tvRejectCompensation, R.id.tvCancelDeal, R.id.tvDeparture, R.id.ivIconAgreement}) {
            assertEquals(View.VISIBLE, detail.findViewById(id).getVisibility());
        }
        for (int id : new int[]{R.id.tvApplyReceive, R.id.tvConfirmBill, R.id.tvUploadBill, R.id.tvComment}) {
            assertEquals(View.GONE, detail.findViewById(id).getVisibility());
        }
        assertTrue(detail.findViewById(R.id.llControlLayout).isShown());
    }

    @Test
    public void theRouteOfAWaybillThatDidNotLoadOpensNoMap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillDetailActivity.class);
        intent.putExtra(BillDetailActivity.ARGS_NAME_WAY_BILL_ID, 3999);
        intent.putExtra(BillDetailActivity.ARGS_NAME_WAY_BILL_STATE, 10);
        BillDetailActivity detail = AccountScreens.open(BillDetailActivity.class, intent);
        TestBackend.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        click(detail, R.id.clLocationLayout);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
