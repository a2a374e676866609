/*
 * Shows a registration agreement page in a WebView under a fixed title, and closes when the back
 * arrow is tapped.
 */
package com.quadetia.moduleuser.account;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hl.base.BaeActivity;
import com.quadetia.moduleuser.R;

public class UserAgreementActivity extends BaeActivity {

  @BindView(R.id.tvActionBarTitle)
  TextView tvActionBarTitle ;
  @BindView(R.id.webView_wb)
  WebView webView ;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_agreement);
    // Must follow setContentView, since binding searches the inflated layout; before this call
    // both fields are null.
    ButterKnife.bind(this);


    tvActionBarTitle.setText("拉货宝平台注册电子挂靠协议");

    WebSettings webSettings = webView.getSettings();
    // Together with wide-viewport mode, the page opens zoomed out to fit the screen width.
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setUseWideViewPort(true);
    webView.loadUrl("https://docs-storage.example/front/agreement.html");
  }

  @OnClick(R.id.ivGoBack)
  void onClick(View view){
    finish();
  }
}
