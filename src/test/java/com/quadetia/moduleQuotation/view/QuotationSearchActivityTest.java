package com.quadetia.moduleQuotation.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.quadetia.moduleQuotation.R;
import com.quadetia.moduleuser.account.AccountScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.QuotationApi;
import standin.StandIn;
import standin.TestBackend;
import standin.UserApi;

import static com.quadetia.moduleQuotation.view.QuotationScreens.click;
import static com.quadetia.moduleuser.account.AccountScreens.dialogShows;
import static com.quadetia.moduleuser.account.AccountScreens.open;
import static com.quadetia.moduleQuotation.view.QuotationScreens.row;
import static com.quadetia.moduleQuotation.view.QuotationScreens.rows;
import static com.quadetia.moduleuser.account.AccountScreens.tapInDialog;
import static com.quadetia.moduleQuotation.view.QuotationScreens.text;
import static com.quadetia.moduleQuotation.view.QuotationScreens.typeInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Searching my quotes by plate or driver as the quotation tab opens the search: the stand-in's
 * matching quotes ten a page, the cards' prices, and cancelling or changing a quote from a card.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotationSearchActivityTest {

    private QuotationSearchActivity search;
    private RecyclerView list;

    @After
    public void closeScreens() {
        AccountScreens.closeScreens();
    }

    @Before
    public void setUp() {
        TestBackend.fresh();
        AccountScreens.signIn("driver_li");
    }

    private void openSearch(int state) {
        search = QuotationScreens.openSearch(state);
        list = search.findViewById(R.id.xrvIncompleteBill);
    }

    private void searchFor(String keyword) {
        QuotationScreens.searchFor(search, keyword);
    }

    /** {@code count} more waiting quotes of driver_li with the plate 京A12345 (quote 1's copies). */
    private static void addWaitingQuotes(int count) {
        for (int id = 101; id <= 100 + count; id++) {
            JSONObject copy = (JSONObject) QuotationApi.quotation(1).clone();
            copy.put("quotationId", id);
            StandIn.store().getJSONArray("quotations").add(copy);
        }
    }

    @Test
    public void findsMyQuotesByPlateTenAPageAndShowsTheirPrices() {
        addWaitingQuotes(11);
        openSearch(QuotationApi.STATE_WAITING);
        searchFor("京a1");
        TestBackend.waitUntil(() -> rows(list) == 10);

        View card = row(list, 0);
        assertEquals("杭州顺达物流有限公司", text(card, R.id.tvCustomerName));
        assertEquals("待确认", text(card, R.id.tvBillStatus));
        assertEquals("杭州市余杭区", text(card, R.id.tvStartLocation));
        assertEquals("苏州市吴中区", text(card, R.id.tvEndLocation));
        assertEquals("单价: 270.00元/吨", text(card, R.id.tvUnitPrice));
        assertEquals("总价: 2160.00元", text(card, R.id.tvTotalPrice));

        QuotationScreens.pullUp(search.findViewById(R.id.refreshLayout));
        TestBackend.waitUntil(() -> rows(list) == 13);
    }

    @Test
    public void aFailedRefreshLoadsTheNextPageAfterTheRowsItKept() {
        addWaitingQuotes(21);
        openSearch(QuotationApi.STATE_WAITING);
        searchFor("京a1");
        TestBackend.waitUntil(() -> rows(list) == 10);
        QuotationScreens.pullUp(search.findViewById(R.id.refreshLayout));
        TestBackend.waitUntil(() -> rows(list) == 20);

        JSONObject driver = UserApi.user("driver_li");
        String ticket = driver.getString("mobileTicket");
        driver.put("mobileTicket", "expired");
        searchFor("京a1");
        TestBackend.waitUntil(() -> AccountScreens.toast() != null);
        driver.put("mobileTicket", ticket);

        QuotationScreens.pullUp(search.findViewById(R.id.refreshLayout));
        TestBackend.waitUntil(() -> rows(list) > 20);
        assertEquals(23, rows(list));
    }

    @Test
    public void searchesByDriverNameWithinTheStateAndShowsWhenNothingMatches() {
        openSearch(QuotationApi.STATE_FINISHED);
        searchFor("李四");
        TestBackend.waitUntil(() -> rows(list) == 1 && row(list, 0).findViewById(R.id.tvBillStatus) != null);
        assertEquals("已成交", text(row(list, 0), R.id.tvBillStatus));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tvCancelBid).getVisibility());

        searchFor("粤Z");
        TestBackend.waitUntil(() -> row(list, 0).findViewById(R.id.tvEmptyData) != null);
        assertEquals("暂无搜索结果", text(row(list, 0), R.id.tvEmptyData));
    }

    @Test
    public void cancelsAndChangesAQuoteFromItsCard() {
        openSearch(QuotationApi.STATE_WAITING);
        searchFor("京A12345");
        TestBackend.waitUntil(() -> rows(list) == 2);

        click(row(list, 1).findViewById(R.id.tvChangeBid));
        typeInDialog("120");
        tapInDialog("确定");
        TestBackend.waitUntil(() -> "120".equals(QuotationApi.quotation(1).getString("price")));
        TestBackend.waitUntil(() -> text(row(list, 1), R.id.tvUnitPrice).equals("单价: 120.00元/吨"));

        click(row(list, 0).findViewById(R.id.tvCancelBid));
        assertTrue(dialogShows("确定取消报价"));
        tapInDialog("确定");
        TestBackend.waitUntil(() -> rows(list) == 1);
        assertEquals(4, QuotationApi.quotation(3).getIntValue("state"));
        shadowOf(search.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dialogShows("已取消报价"));
    }

    @Test
    public void aRefusedChangeKeepsTheCardAsItWas() {
        openSearch(QuotationApi.STATE_WAITING);
        searchFor("京A12345");
        TestBackend.waitUntil(() -> rows(list) == 2);
        QuotationApi.quotation(1).put("state", 7);

        click(row(list, 1).findViewById(R.id.tvChangeBid));
        typeInDialog("99");
        tapInDialog("确定");
        QuotationScreens.waitForDialog("修改报价失败");
        assertEquals("270", QuotationApi.quotation(1).getString("price"));
        assertEquals("单价: 270.00元/吨", text(row(list, 1), R.id.tvUnitPrice));
    }
}
