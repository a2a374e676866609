package com.quadetia.moduleQuotation.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.quadetia.moduleQuotation.R;
import com.quadetia.moduleamap.model.DrawMarkModel;
import com.quadetia.moduleamap.view.ShowAMapActivity;
import com.quadetia.moduleuser.account.AccountScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.QuotationApi;
import standin.StandIn;
import standin.TestBackend;

import static com.quadetia.moduleQuotation.view.QuotationScreens.click;
import static com.quadetia.moduleQuotation.view.QuotationScreens.nextStarted;
import static com.quadetia.moduleQuotation.view.QuotationScreens.row;
import static com.quadetia.moduleQuotation.view.QuotationScreens.rows;
import static com.quadetia.moduleuser.account.AccountScreens.open;
import static com.quadetia.moduleuser.account.AccountScreens.tapInDialog;
import static com.quadetia.moduleQuotation.view.QuotationScreens.text;
import static com.quadetia.moduleQuotation.view.QuotationScreens.typeInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

    @After
    public void closeScreens() {
        AccountScreens.closeScreens();
    }

    @Before
    public void setUp() {
        TestBackend.fresh();
        AccountScreens.signIn("driver_li");
        search = QuotationScreens.openSearch(QuotationApi.STATE_WAITING);
        list = search.findViewById(R.id.xrvIncompleteBill);
        QuotationScreens.searchFor(search, "张三");
        TestBackend.waitUntil(() -> rows(list) == 2);
    }

    /** Taps the card at {@code position} and opens the detail it asks for. */
    private QuotationDetailActivity openDetail(int position) {
        click(row(list, position).findViewById(R.id.clContainerLayout));
        Intent intent = nextStarted(QuotationDetailActivity.class);
        QuotationDetailActivity detail = open(QuotationDetailActivity.class, intent);
        TestBackend.waitUntil(() -> !text(detail.getWindow().getDecorView(), R.id.tvCustomerName).isEmpty());
        return detail;
    }

    @Test
    public void showsTheCargoMyQuoteAndTheOwnerAndOpensTheMap() {
        QuotationDetailActivity detail = openDetail(1);
        View page = detail.getWindow().getDecorView();
        assertEquals("报价详情", text(page, R.id.tvActionBarTitle));
        assertEquals("已有2位车主报价", text(page, R.id.tvTotalQuotationNum));
        assertEquals("单　价:　270元/吨", text(page, R.id.tvQuoteUnitPrice));
        assertEquals("总　价:　2160.0元", text(page, R.id.tvQuoteTotalPrice));
        assertEquals("车牌号:　京A12345", text(page, R.id.tvQuoteVehicleNum));
        assertEquals("参考价单价:　280.0元/吨", text(page, R.id.tvUnitPrice));
        assertEquals("参考总单价:　2240元", text(page, R.id.tvTotalPrice));
        assertEquals("杭州市余杭区", text(page, R.id.tvStartLocation));
        assertEquals("8.0吨/20.0方/13米/厢式/纸箱", text(page, R.id.tvCargoInfo));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 上午", text(page, R.id.tvLoadPartDate));
        assertEquals("13900002001", text(page, R.id.tvCustomerPhone));
        assertEquals("36%", text(page, R.id.tvDealProbability));
        assertEquals(View.VISIBLE, page.findViewById(R.id.llQuoteEditLayout).getVisibility());
        float km = AMapUtils.calculateLineDistance(new LatLng(30.419045, 120.299401), new LatLng(31.263183, 120.632308)) / 1000f;
        TestBackend.waitUntil(() -> text(page, R.id.tvDistance).equals(String.format("%.0f公里", km)));

        click(page.findViewById(R.id.clLocationLayout));
        Intent map = nextStarted(ShowAMapActivity.class);
        DrawMarkModel route = (DrawMarkModel) map.getSerializableExtra("ShowAMapActivity.ARGS_LOCATIONS");
        assertEquals("330110", route.getStartLocation().getCode());
        assertEquals("320506", route.getTargetLocation().getCode());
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
        assertEquals("杭州市余杭区", text(row(list, 0), R.id.tvStartLocation));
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
        QuotationScreens.waitForDialog("取消报价失败");
        assertTrue(!detail.isFinishing());
    }

    @Test
    public void theRouteOfAQuoteThatDidNotLoadOpensNoMap() {
        click(row(list, 1).findViewById(R.id.clContainerLayout));
        Intent intent = nextStarted(QuotationDetailActivity.class);
        StandIn.store().getJSONArray("quotations").remove(QuotationApi.quotation(1));
        QuotationDetailActivity detail = open(QuotationDetailActivity.class, intent);
        TestBackend.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        click(detail.findViewById(R.id.clLocationLayout));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private void answerTheList(Activity detail) {
        shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivityForResult().intent,
                shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
    }
}
