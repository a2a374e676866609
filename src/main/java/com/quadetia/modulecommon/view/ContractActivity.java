/*
 * Shows a contract page in a WebView. onCreate binds the title text and web view, sets a fixed
 * title, sets the page to fit the screen width with pinch zoom, then loads the contract print
 * address with the current user's mobile ticket as a request header. A waybill id from the intent
 * becomes a query parameter; without it the base address is loaded. The go-back view finishes the
 * activity.
 */
package com.quadetia.modulecommon.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hl.base.config.BaseApplication;
import com.quadetia.modulecommon.R;
import com.quadetia.modulecommon.R2;

import java.util.HashMap;
import java.util.Map;

public class ContractActivity extends AppCompatActivity {

    public static final String EXTRA_WAYBILL_ID = "ContractActivity.EXTRA_WAYBILL_ID";

    @BindView(R2.id.tvActionBarTitle)
    TextView tvActionBarTitle;

    @BindView(R2.id.webview_iv)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        tvActionBarTitle.setText("协议");

        WebSettings settings = webview.getSettings();
        // Together these lay the page out at a wide viewport, zoom it out to fit, and allow pinch
        // zoom without on-screen zoom buttons.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        String url;
        // The id is appended only when the extra exists; if it was stored as a non-int,
        // getIntExtra returns the 0 default.
        if (getIntent().hasExtra(EXTRA_WAYBILL_ID)) {
            url = "https://driver.freight.example/lhb/waybill/contract_print?waybillId=" + getIntent().getIntExtra(EXTRA_WAYBILL_ID, 0);
        } else {
            url = "https://driver.freight.example/lhb/waybill/contract_print";
        }
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("mobileTicket", BaseApplication.getInstance().getCurrentUser().getMobileTicket());
        webview.loadUrl(url, extraHeaders);
    }

    @OnClick(R2.id.ivGoBack)
    void onClick(View view) {
        if (view.getId() == R.id.ivGoBack) {
            finish();
        }
    }
}
