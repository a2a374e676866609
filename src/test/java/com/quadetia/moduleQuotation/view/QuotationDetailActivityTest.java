package com.quadetia.moduleQuotation.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quadetia.moduleQuotation.R;
import com.quadetia.moduleamap.model.DrawMarkModel;
import com.quadetia.moduleamap.view.ShowAMapActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.QuotationApi;
import standin.TestBackend;

import static com.quadetia.moduleQuotation.view.QuotationScreens.click;
import static com.quadetia.moduleQuotation.view.QuotationScreens.nextStarted;
import static com.quadetia.moduleQuotation.view.QuotationScreens.row;
import static com.quadetia.moduleQuotation.view.QuotationScreens.rows;
import static com.quadetia.moduleQuotation.view.QuotationScreens.tapInDialog;
import static com.quadetia.moduleQuotation.view.QuotationScreens.text;
import static com.quadetia.moduleQuotation.view.QuotationScreens.typeInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A quote's detail as a card opens it: the stand-in's cargo, my quote and the owner; the route
 * opens the map; cancelling or changing the quote there answers the list, which follows.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotationDetailActivityTest {

    private QuotationSearchActivity search;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestBackend.fresh();
        QuotationScreens.signIn("driver_li");
        search = QuotationScreens.openSearch(QuotationApi.STATE_WAITING);
        list = search.findViewById(R.id.xrvIncompleteBill);
        QuotationScreens.searchFor(search, "张三");
        TestBackend.waitUntil(() -> rows(list) == 2);
    }

    /** Taps the card at {@code position} and opens the detail it asks for. */
    private QuotationDetailActivity openDetail(int position) {
        click(row(list, position).findViewById(R.id.clContainerLayout));
        Intent intent = nextStarted(QuotationDetailActivity.class);
        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().get();
        TestBackend.waitUntil(() -> !text(detail.getWindow().getDecorView(), R.id.tvCustomerName).isEmpty());
        return detail;
    }

    @Test
    public void showsTheCargoMyQuoteAndTheOwnerAndOpensTheMap() {
        QuotationDetailActivity detail = openDetail(1);
        View page = detail.getWindow().getDecorView();
        assertEquals("报价详情", text(page, R.id.tvActionBarTitle));
        assertEquals("已有2位车主报价", text(page, R.id.tvTotalQuotationNum));
        assertEquals("单　价:　150元/吨", text(page, R.id.tvQuoteUnitPrice));
        assertEquals("总　价:　3000.0元", text(page, R.id.tvQuoteTotalPrice));
        assertEquals("车牌号:　京A12345", text(page, R.id.tvQuoteVehicleNum));
        assertEquals("参考价单价:　140.0元/吨", text(page, R.id.tvUnitPrice));
        assertEquals("参考总单价:　2800元", text(page, R.id.tvTotalPrice));
        assertEquals("北京市朝阳区", text(page, R.id.tvStartLocation));
        assertEquals("20.0吨/40.0方/9.6米/厢式货车/纸箱", text(page, R.id.tvCargoInfo));
        assertEquals("2026-12-20 上午", text(page, R.id.tvLoadPartDate));
        assertEquals("13912345678", text(page, R.id.tvCustomerPhone));
        assertEquals("40%", text(page, R.id.tvDealProbability));
        assertEquals(View.VISIBLE, page.findViewById(R.id.llQuoteEditLayout).getVisibility());
        TestBackend.waitUntil(() -> text(page, R.id.tvDistance).equals("1124公里"));

        click(page.findViewById(R.id.clLocationLayout));
        Intent map = nextStarted(ShowAMapActivity.class);
        DrawMarkModel route = (DrawMarkModel) map.getSerializableExtra("ShowAMapActivity.ARGS_LOCATIONS");
        assertEquals("110105", route.getStartLocation().getCode());
        assertEquals("330106", route.getTargetLocation().getCode());
    }

    @Test
    public void cancellingThereRemovesTheQuoteFromTheList() {
        QuotationDetailActivity detail = openDetail(0);
        click(detail.findViewById(R.id.tvCancelQuote));
        tapInDialog("确定");
        TestBackend.waitUntil(detail::isFinishing);
        assertEquals(4, QuotationApi.quotation(3).getIntValue("state"));

        answerTheList(detail);
        assertEquals(1, rows(list));
        assertEquals("北京市朝阳区", text(row(list, 0), R.id.tvStartLocation));
    }

    @Test
    public void changingThereChangesThePriceInTheList() {
        QuotationDetailActivity detail = openDetail(1);
        click(detail.findViewById(R.id.tvChangeQuote));
        typeInDialog("155.5");
        tapInDialog("确定");
        TestBackend.waitUntil(detail::isFinishing);
        assertEquals("155.5", QuotationApi.quotation(1).getString("price"));

        answerTheList(detail);
        assertEquals("单价: 155.50元/吨", text(row(list, 1), R.id.tvUnitPrice));
    }

    @Test
    public void aRefusedCancelKeepsTheDetailOpen() {
        QuotationDetailActivity detail = openDetail(1);
        QuotationApi.quotation(1).put("state", 3);
        click(detail.findViewById(R.id.tvCancelQuote));
        tapInDialog("确定");
        shadowOf(detail.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        TestBackend.waitUntil(() -> QuotationScreens.dialogShows("取消报价失败"));
        assertTrue(!detail.isFinishing());
    }

    private void answerTheList(Activity detail) {
        shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivityForResult().intent,
                shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
    }
}
