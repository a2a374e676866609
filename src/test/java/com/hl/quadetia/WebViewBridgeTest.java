package com.hl.quadetia;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.hl.quadetia.httpkit.Contant;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.FutureTask;

import cn.jpush.android.api.JPushInterface;
import standin.TestBackend;

import static android.os.Looper.getMainLooper;
import static com.hl.quadetia.OlderScreens.htmlFolder;
import static com.hl.quadetia.OlderScreens.openTabs;
import static com.hl.quadetia.OlderScreens.page;
import static com.hl.quadetia.OlderScreens.prefs;
import static com.hl.quadetia.OlderScreens.received;
import static com.hl.quadetia.OlderScreens.send;
import static com.hl.quadetia.OlderScreens.versions;
import static com.hl.quadetia.OlderScreens.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bridge a page calls as callNative.send({action, parameters}), answered with
 * {code, returnValue}, and the answers the app later passes to webViewBridge.receive.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewBridgeTest {

    private TabMainActivity tabs;
    private ShadowWebView cargo;

    @Before
    public void setUp() {
        // the guard against opening one route twice is static: a sub-page an earlier test left open keeps it
        WebViewBridge.currentRouteUrl = "";
        versions(12, 12);
        tabs = openTabs();
        cargo = web(tabs, R.id.wv_cargo);
    }

    /** Opens the sub-page that a Route to {@code url} with target blank asks for. */
    private DetailActivity route(String url, String data) throws Exception {
        send(cargo, "{action:'Route',parameters:{title:'运单',url:'" + url + "',target:'blank',data:" + data + "}}");
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    @Test
    public void identityIsSavedReadAndRemoved() throws Exception {
        assertNotNull(WebViewBridge.JavaScriptInterface.class.getMethod("send", String.class).getAnnotation(JavascriptInterface.class));
        JSONObject answer = send(cargo, "{action:'SaveIdentity',parameters:{mobileTicket:'ticket-1001',"
                + "identity:{user:{userId:1001,userName:'driver_li'}}}}");

        assertEquals(1, answer.getInt("code"));
        assertEquals("p1001", JPushInterface.alias());
        String identity = send(cargo, "{action:'GetIdentity',parameters:{}}").getString("returnValue");
        assertEquals(1001, new JSONObject(identity).getJSONObject("user").getInt("userId"));
        assertEquals("ticket-1001", send(cargo, "{action:'GetMobileTicket',parameters:{}}").getString("returnValue"));

        send(cargo, "{action:'RemoveIdentity',parameters:{}}");
        assertEquals("", send(cargo, "{action:'GetIdentity',parameters:{}}").getString("returnValue"));
        assertFalse(prefs().contains("mobileTicket"));
    }

    @Test
    public void aCallThatCannotBeReadAnswersMinusOne() throws Exception {
        assertEquals(-1, send(cargo, "{action:'SaveIdentity',parameters:{}}").getInt("code"));
        assertEquals(-1, send(cargo, "[]").getInt("code"));
    }

    @Test
    public void aSubPageReadsItsQueryAndFilePathAndClosesWithRefresh() throws Exception {
        DetailActivity detail = route("waybill.html", "{waybillId:7}");
        ShadowWebView page = web(detail, R.id.webView);
        assertEquals(page("waybill.html"), page.getLastLoadedUrl());
        assertEquals("运单", ((TextView) detail.findViewById(R.id.txt_title)).getText().toString());

        send(page, "{action:'GetQueryString',parameters:{}}");
        shadowOf(getMainLooper()).idle();
        assertEquals("javascript:AndroidWebViewJavascriptBridge.sendCallback('?waybillId=7');", page.getLastLoadedUrl());
        assertEquals("file://" + htmlFolder().getAbsolutePath(),
                send(page, "{action:'GetFilePath',parameters:{}}").getString("returnValue"));

        send(page, "{action:'Route',parameters:{title:'',url:'',target:'close',data:{}}}");
        assertTrue(detail.isFinishing());
        assertEquals(Contant.RESULT_REFRESH, shadowOf(detail).getResultCode());
    }

    @Test
    public void toastAlertAndTheBottomButton() throws Exception {
        send(cargo, "{action:'Toast',parameters:{message:'已保存'}}");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());

        send(cargo, "{action:'Alert',parameters:{title:'提示',message:'确认接单？'}}");
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("确认接单？", ((TextView) alert.findViewById(R.id.txt_msg)).getText().toString());
        alert.findViewById(R.id.btn_neg).performClick();
        assertEquals("Alert", received(cargo).getString("actionResult"));
        assertFalse(alert.isShowing());

        View bottom = tabs.findViewById(R.id.lay_newPipelineSource);
        send(cargo, "{action:'ShowBottomButton',parameters:{title:'新建专线货源'}}");
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals("新建专线货源", ((TextView) bottom.findViewById(R.id.textView1)).getText().toString());
        bottom.performClick();
        assertEquals("ShowBottomButton", received(cargo).getString("actionResult"));
        send(cargo, "{action:'HideBottomButton',parameters:{}}");
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, bottom.getVisibility());
    }

    @Test
    public void pipelineCallsFromTheBridgeThreadSwitchTheListOnTheMainThread() throws Exception {
        tabs.findViewById(R.id.lay_specialline).performClick();
        shadowOf(getMainLooper()).idle();
        ShadowWebView pipeline = web(tabs, R.id.wv_pipeline);
        View bottom = tabs.findViewById(R.id.lay_newPipelineSource);

        assertEquals(1, sendOnBridgeThread(pipeline, "{action:'PipieShowCreateButton',parameters:{id:'7'}}").getInt("code"));
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.txt_selectCancel).getVisibility());
        assertEquals(1, sendOnBridgeThread(pipeline, "{action:'PipieHiddenCreateButton',parameters:{id:'7'}}").getInt("code"));
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, bottom.getVisibility());
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.txt_pipeline_list_select).getVisibility());
        assertEquals(1, sendOnBridgeThread(pipeline, "{action:'CreatePipieCargo',parameters:{}}").getInt("code"));
        shadowOf(getMainLooper()).idle();
        assertEquals("javascript:createNewPipieItem=true", pipeline.getLastLoadedUrl());
    }

    /** send() as the WebView calls it: on its own bridge thread, not the main one. */
    private static JSONObject sendOnBridgeThread(ShadowWebView web, String json) throws Exception {
        FutureTask<JSONObject> call = new FutureTask<>(() -> send(web, json));
        new Thread(call, "JavaBridge").start();
        return call.get();
    }

    @Test
    public void theAddressPickerAnswersTheSubPage() throws Exception {
        DetailActivity detail = route("address.html", "{}");
        ShadowWebView page = web(detail, R.id.webView);
        send(page, "{action:'ShowAddress',parameters:{type:1}}");
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(SelectCity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(3001, asked.requestCode);

        SelectCity picker = Robolectric.buildActivity(SelectCity.class, asked.intent).setup().get();
        for (String name : new String[]{"浙江省", "杭州市", "余杭区"}) {
            tap(picker, name);
        }
        assertTrue(picker.isFinishing());
        shadowOf(detail).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        JSONObject answer = received(page);
        assertEquals("ShowAddress", answer.getString("actionResult"));
        assertEquals("浙江省-杭州市-余杭区", answer.getString("name"));
        assertEquals("330110", answer.getString("districtNo"));
        assertEquals("330100", answer.getString("cityNo"));
    }

    /** Taps the picker's grid cell showing {@code name} once the list has loaded. */
    private static void tap(SelectCity picker, String name) {
        TestBackend.waitUntil(() -> {
            RecyclerView list = picker.getSupportFragmentManager().findFragmentByTag("SelectCity").getView()
                    .findViewById(R.id.locationData_rv);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView cell = (TextView) list.getChildAt(i);
                if (cell.getText().toString().equals(name)) {
                    cell.performClick();
                    return true;
                }
            }
            return false;
        });
        shadowOf(getMainLooper()).idle();
    }
}
