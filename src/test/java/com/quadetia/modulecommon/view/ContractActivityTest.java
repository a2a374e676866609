package com.quadetia.modulecommon.view;

import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.hl.base.config.BaseApplication;
import com.hl.base.config.CurrentUser;
import com.quadetia.modulecommon.R;
import com.quadetia.moduleuser.account.AccountScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import standin.TestBackend;

import static android.os.Looper.getMainLooper;
import static com.hl.quadetia.InsuranceBuyWebAcitivtyTest.fetch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contract page, opened as BillDetailActivity opens it, shows its waybill's contract with the
 * signed-in user's ticket; back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractActivityTest {

    @Test
    public void loadsTheWaybillContractWithTheUserTicket() {
        CurrentUser user = new CurrentUser();
        user.setUserId(42);
        user.setMobileTicket("t-42");
        BaseApplication.getInstance().setCurrentUser(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractActivity.class);
        intent.putExtra("ContractActivity.EXTRA_WAYBILL_ID", 1207);

        ContractActivity activity = Robolectric.buildActivity(ContractActivity.class, intent).setup().get();

        ShadowWebView webView = shadowOf((WebView) activity.findViewById(R.id.webview_iv));
        assertEquals("https://driver.freight.example/lhb/waybill/contract_print?waybillId=1207", webView.getLastLoadedUrl());
        assertEquals("t-42", webView.getLastAdditionalHttpHeaders().get("mobileTicket"));
        activity.findViewById(R.id.ivGoBack).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theServedContractIsTheDriversWaybillAndAnotherDriversIsRefused() throws Exception {
        TestBackend.fresh();
        AccountScreens.signIn("driver_li");
        ShadowWebView page = open(3006);
        String html = fetch(page.getLastLoadedUrl(), page.getLastAdditionalHttpHeaders());
        for (String shown : new String[]{"YD2026010006", "HT-2026-006", "杭州顺达物流", "李师傅（浙A10006）",
                "浙江省杭州市西湖区", "江苏省苏州市姑苏区", "电子元件", "150元/吨", "3000元"}) {
            assertTrue(html, html.contains(shown));
        }
        ShadowWebView other = open(3020);
        assertEquals("运单不存在", JSON.parseObject(fetch(other.getLastLoadedUrl(), other.getLastAdditionalHttpHeaders())).getString("msg"));
    }

    /** The contract page's WebView, opened as BillDetailActivity opens it for {@code waybillId}. */
    private static ShadowWebView open(int waybillId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractActivity.class);
        intent.putExtra("ContractActivity.EXTRA_WAYBILL_ID", waybillId);
        ContractActivity activity = Robolectric.buildActivity(ContractActivity.class, intent).setup().get();
        return shadowOf((WebView) activity.findViewById(R.id.webview_iv));
    }
}
