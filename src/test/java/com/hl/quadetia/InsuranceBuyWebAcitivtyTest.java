package com.hl.quadetia;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.hl.quadetia.httpkit.Contant;

import standin.TestBackend;

import static com.hl.quadetia.OlderScreens.openTabs;
import static com.hl.quadetia.OlderScreens.prefs;
import static com.hl.quadetia.OlderScreens.send;
import static com.hl.quadetia.OlderScreens.versions;
import static com.hl.quadetia.OlderScreens.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The insurance page a waybill page opens with PublicPolicy: the portal's pay-insurance page of
 * the payer, loaded with the signed-in user's mobileTicket.
 */
@RunWith(RobolectricTestRunner.class)
public class InsuranceBuyWebAcitivtyTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
        versions(12, 12);
        prefs().edit().putString("mobileTicket", "ticket-1001").commit();
    }

    private InsuranceBuyWebAcitivty open(int insuranceType) throws Exception {
        TabMainActivity tabs = openTabs();
        send(web(tabs, R.id.wv_cargo), "{action:'PublicPolicy',parameters:{waybillId:'7',cargoType:'煤炭',"
                + "paymentMethod:'2',InsuranceType:'" + insuranceType + "',insuredAmount:'50000'}}");
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        return Robolectric.buildActivity(InsuranceBuyWebAcitivty.class, intent).setup().get();
    }

    /** The page the stand-in answers for {@code url} with {@code headers}, encoded as a browser sends it. */
    public static String fetch(String url, Map<String, String> headers) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(new URI(url).toASCIIString()).openConnection();
        headers.forEach(connection::setRequestProperty);
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void loadsTheDriversPayPageWithTheUsersTicket() throws Exception {
        ShadowWebView page = web(open(1), R.id.webview);

        assertEquals("https://www.cargo-portal.example/insurance/driver/pay-insurance-mobile.html"
                + "?waybillId=7&cargoType=煤炭&paymentMethod=2", page.getLastLoadedUrl());
        Map<String, String> headers = page.getLastAdditionalHttpHeaders();
        assertEquals("ticket-1001", headers.get("mobileTicket"));
        assertEquals("", headers.get("cookie"));
        String html = fetch(page.getLastLoadedUrl(), headers);
        assertTrue(html, html.contains("投保人：李师傅") && html.contains("运单：7"));
    }

    @Test
    public void theCargoOwnersPayPageCarriesTheInsuredAmount() throws Exception {
        ShadowWebView page = web(open(2), R.id.webview);

        assertEquals("https://www.cargo-portal.example/insurance/cargo-owner/pay-insurance-mobile.html"
                + "?insuredAmount=50000&waybillId=7&cargoType=煤炭&paymentMethod=2", page.getLastLoadedUrl());
    }

    @Test
    public void linksKeepTheTicketOnThePortalOnly() throws Exception {
        InsuranceBuyWebAcitivty activity = open(1);
        WebView view = activity.findViewById(R.id.webview);
        ShadowWebView page = shadowOf(view);

        page.getWebViewClient().shouldOverrideUrlLoading(view, "http://www.cargo-portal.example/waybill/cargo-owner/shipping-detail.html?id=7");
        assertEquals("https://www.cargo-portal.example/m/cargo-owner-waybill-detail.html?waybillId=7", page.getLastLoadedUrl());
        assertTrue(fetch(page.getLastLoadedUrl(), page.getLastAdditionalHttpHeaders()).contains("运单：7"));

        page.getWebViewClient().shouldOverrideUrlLoading(view, "http://www.cargo-portal.example/help.html");
        assertNull(page.getLastAdditionalHttpHeaders());
        page.getWebViewClient().shouldOverrideUrlLoading(view, "http://www.example.com/help.html");
        assertEquals("http://www.example.com/help.html", page.getLastLoadedUrl());
        assertNull(page.getLastAdditionalHttpHeaders());
    }

    @Test
    public void leavingGivesTheCallerTheRefreshCode() throws Exception {
        InsuranceBuyWebAcitivty activity = open(1);
        activity.findViewById(R.id.btn_back).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Contant.RESULT_REFRESH, shadowOf(activity).getResultCode());
    }
}
