package com.quadetia.modulebill.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quadetia.modulebill.R;
import com.quadetia.moduleuser.account.AccountScreens;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.TestBackend;

import static com.quadetia.modulebill.view.BillScreens.click;
import static com.quadetia.modulebill.view.BillScreens.nextStarted;
import static com.quadetia.modulebill.view.BillScreens.openDetail;
import static com.quadetia.modulebill.view.BillScreens.rows;
import static com.quadetia.modulebill.view.BillScreens.text;
import static org.junit.Assert.assertEquals;

/**
 * The state timeline, opened from the detail's "运单状态": newest first, the latest one "处理中",
 * with the addresses given at departure and receipt and the waybill number at its creation.
 */
@RunWith(RobolectricTestRunner.class)
public class BillStateActivityTest {

    @After
    public void closeScreens() {
        AccountScreens.closeScreens();
    }

    @Before
    public void setUp() {
        BillScreens.signedInDriver();
    }

    @Test
    public void showsTheWaybillsStatesNewestFirst() {
        BillDetailActivity detail = openDetail(3004, 10);
        click(detail, R.id.tvRightBtn);
        BillStateActivity states = AccountScreens.open(BillStateActivity.class, nextStarted(detail, BillStateActivity.class));
        RecyclerView list = states.findViewById(R.id.rvStateList);
        TestBackend.waitUntil(() -> rows(list).size() == 3);

        List<View> rows = rows(list);
        assertEquals("运单状态", text(states, R.id.tvActionBarTitle));
        assertEquals("司机申请签收", text(states, R.id.tvBillState));
        assertEquals("司机申请签收", text(rows.get(0), R.id.tvBillState));
        assertEquals("处理中", text(rows.get(0), R.id.tvContentTime));
        assertEquals("收货地：广东省广州市天河区", text(rows.get(0), R.id.tvAddress));
        assertEquals("司机已起运", text(rows.get(1), R.id.tvBillState));
        assertEquals("2026-01-03 09:00", text(rows.get(1), R.id.tvContentTime));
        assertEquals("发货地：广东省深圳市南山区", text(rows.get(1), R.id.tvAddress));
        assertEquals("运单已生成", text(rows.get(2), R.id.tvBillState));
        assertEquals("运单号：YD2026010004", text(rows.get(2), R.id.tvAddress));
    }
}
