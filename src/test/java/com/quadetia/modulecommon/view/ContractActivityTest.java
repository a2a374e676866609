package com.quadetia.modulecommon.view;

import android.content.Intent;
import android.webkit.WebView;

import com.hl.base.config.BaseApplication;
import com.hl.base.config.CurrentUser;
import com.quadetia.modulecommon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static android.os.Looper.getMainLooper;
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
}
