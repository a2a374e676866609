package com.quadetia.modulebill.view;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quadetia.modulebill.R;
import com.quadetia.moduleuser.account.AccountScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.StandIn;
import standin.TestBackend;
import standin.UserApi;

import static com.quadetia.modulebill.view.BillScreens.rows;
import static com.quadetia.modulebill.view.BillScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The waybill search as the bill lists open it: the driver's own waybills of the list whose number,
 * contract, plate or driver name holds the text, ten a page, more on a pull at the end; none found
 * shows the empty row.
 */
@RunWith(RobolectricTestRunner.class)
public class BillSearchActivityTest {

    private BillSearchActivity search;

    @After
    public void closeScreens() {
        AccountScreens.closeScreens();
    }

    @Before
    public void setUp() {
        BillScreens.signedInDriver();
    }

    private void open(int listState) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillSearchActivity.class);
        intent.putExtra(BillSearchActivity.ARGS_NAME_BILL_STATE, listState);
        search = AccountScreens.open(BillSearchActivity.class, intent);
    }

    /** Searches and waits for the answer to this search (the list's refresh), not an earlier one. */
    private int search(String text, int expectedCards) {
        boolean[] answered = {false};
        RecyclerView.AdapterDataObserver refreshed = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answered[0] = true;
            }
        };
        list().getAdapter().registerAdapterDataObserver(refreshed);
        EditText field = search.findViewById(R.id.etSearch);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestBackend.waitUntil(() -> answered[0] && cards() == expectedCards);
        list().getAdapter().unregisterAdapterDataObserver(refreshed);
        return cards();
    }

    /** The waybill cards shown (the empty row has no customer name). */
    private int cards() {
        int cards = 0;
        for (View row : rows(list())) {
            cards += row.findViewById(R.id.tvCustomerName) == null ? 0 : 1;
        }
        return cards;
    }

    private RecyclerView list() {
        return search.findViewById(R.id.xrvBillList);
    }

    @Test
    public void findsTheDriversUnfinishedWaybillsByPlateTenAPage() {
        open(-1);
        assertEquals(10, search("浙A100", 10));
        View row = rows(list()).get(0);
        assertEquals("杭州顺达物流", text(row, R.id.tvCustomerName));
        assertEquals("待起运", text(row, R.id.tvBillStatus));
        assertEquals("浙江省杭州市西湖区", text(row, R.id.tvStartLocation));
        assertEquals("江苏省苏州市姑苏区", text(row, R.id.tvEndLocation));
        assertEquals("单价: 150元/吨", text(row, R.id.tvUnitPrice));
        assertEquals("总价: 3000元", text(row, R.id.tvTotalPrice));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvDeparture).getVisibility());

        pullUp(search.findViewById(R.id.refreshLayout));
        TestBackend.waitUntil(() -> cards() == 11);
    }

    @Test
    public void aFailedSearchLoadsTheNextPageAfterTheRowsItKept() {
        JSONArray waybills = StandIn.store().getJSONArray("waybills");
        JSONObject first = waybills.getJSONObject(0);
        for (int id = 9001; id <= 9010; id++) {
            JSONObject copy = (JSONObject) first.clone();
            copy.put("waybillId", id);
            waybills.add(copy);
        }
        open(-1);
        assertEquals(10, search("浙A100", 10));
        pullUp(search.findViewById(R.id.refreshLayout));
        TestBackend.waitUntil(() -> cards() == 20);

        JSONObject driver = UserApi.user("driver_li");
        String ticket = driver.getString("mobileTicket");
        driver.put("mobileTicket", "expired");
        EditText field = search.findViewById(R.id.etSearch);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestBackend.waitUntil(() -> AccountScreens.toast() != null);
        driver.put("mobileTicket", ticket);

        list().scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pullUp(search.findViewById(R.id.refreshLayout));
        TestBackend.waitUntil(() -> cards() > 20);
        assertEquals(21, cards());
    }

    @Test
    public void findsByNumberContractOrNameWithinTheList() {
        open(10);
        assertEquals(1, search("YD2026010006", 1));
        assertEquals(1, search("HT-2026-006", 1));
        assertEquals(1, search("李师傅", 1));
        assertEquals(0, search("YD2026010001", 0));
        assertEquals("暂无搜索结果", text(rows(list()).get(0), R.id.tvEmptyData));
    }

    /** Drags the content up by 300 px and lets go, as a finger asking for more at the list's end. */
    private static void pullUp(View layout) {
        long time = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 600, 0));
        for (int y = 550; y >= 300; y -= 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 300, 0));
    }
}
