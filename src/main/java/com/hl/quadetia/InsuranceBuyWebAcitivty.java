/*
 * Shows an insurance purchase page in a WebView for one waybill, with intent extras choosing the
 * payer type and filling the page's query string. Each load made through addHeader carries the
 * stored login cookie and mobile ticket from the "quadetia" preferences. MyWebViewClient keeps
 * navigation inside this WebView and reroutes the waybill detail link to a mobile page, using the
 * waybill id saved in onCreate. Leaving through finish() sets a refresh result for the calling
 * activity.
 */
package com.hl.quadetia;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.hl.quadetia.enumtype.EInsuranceType;
import com.hl.quadetia.httpkit.Contant;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class InsuranceBuyWebAcitivty extends Activity {
	private WebViewBridge bridge;
	private Context mContext;
	/**
	 * Kept as a string for building URLs. It is set in onCreate and read again by MyWebViewClient
	 * when it rewrites the detail link, so it stays null if the activity had no extras.
	 */
	private String wayBillId;
	
	@ViewInject(R.id.webview)
	private WebView webview;
	
	@ViewInject(R.id.btn_back)
	private LinearLayout btn_back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.insurance_buy_web_lay);
		ViewUtils.inject(this);
		mContext = this;
		btn_back.setOnClickListener(clickListener);
		bridge = new WebViewBridge(webview);
	    webview.setWebViewClient(new MyWebViewClient());     
	    // Without extras nothing is loaded and the WebView stays blank.
	    if(this.getIntent().getExtras() !=null )
        {
    		String cargoType="",paymentMethod="";
    		String insuredAmount="";
	        // getInt yields 0 when the key is missing, so the URL then carries waybillId=0.
	        this.wayBillId  = String.valueOf(this.getIntent().getExtras().getInt("waybillId"));
	        cargoType = this.getIntent().getExtras().getString("cargoType");
	        paymentMethod = String.valueOf(this.getIntent().getExtras().getInt("paymentMethod"));
	        
	        // A missing InsuranceType defaults to the driver-pays type, which sends control to the
	        // driver page below.
	        Short insuranceType=this.getIntent().getExtras().getShort("InsuranceType", EInsuranceType.DRIVERPAY.getType());
	        if(EInsuranceType.CARGOOWNERPAYN.getType()==insuranceType)
	        {
	        	insuredAmount = this.getIntent().getExtras().getString("insuredAmount");
	        	String url = "https://www.cargo-portal.example".concat("/insurance/cargo-owner/pay-insurance-mobile.html");
		        // Example: insuredAmount 5000, waybillId 42, cargoType A and paymentMethod 1 give
		        // ?insuredAmount=5000&waybillId=42&cargoType=A&paymentMethod=1, with the values
		        // appended as they stand.
		        url = url + "?insuredAmount="+insuredAmount+"&waybillId="+wayBillId+"&cargoType="+cargoType+"&paymentMethod="+paymentMethod;
		        addHeader(webview,url);
	        }
	        else
	        {
	        	String url = "https://www.cargo-portal.example".concat("/insurance/driver/pay-insurance-mobile.html");
		        // The driver page takes the same query without insuredAmount.
		        url= url + "?waybillId="+wayBillId+"&cargoType="+cargoType+"&paymentMethod="+paymentMethod;
		        addHeader(webview,url);
	        }
        }
	    
	}
	
	 /**
	  * Loads url with two extra request headers; a preference value that is absent is sent as an
	  * empty string rather than left out.
	  */
	 public void addHeader(WebView webView, String url) { 
		   Map<String, String> extraHeaders = new HashMap<String, String>();
		   SharedPreferences mSharedPreferences=mContext.getSharedPreferences("quadetia", Context.MODE_PRIVATE);
		   String cookie=mSharedPreferences.getString("cookie", "");
		   extraHeaders.put("cookie", cookie);
		   String mobileTicket=mSharedPreferences.getString("mobileTicket", "");
		   extraHeaders.put("mobileTicket", mobileTicket);
		   webView.loadUrl(url, extraHeaders); 
	 }
	 
	 /**
	  * True only for an https URL whose host equals the portal host, ignoring case. Any other
	  * scheme or host, or a string with no scheme, gives false.
	  */
	 private boolean isPortalUrl(String url) {
		 Uri uri = Uri.parse(url);
		 String scheme = uri.getScheme();
		 return "https".equalsIgnoreCase(scheme)
				 && "www.cargo-portal.example".equalsIgnoreCase(uri.getHost());
	 }
	 
	 
	 public class MyWebViewClient extends WebViewClient {				
		    /**
		     * Returning true means the WebView never navigates on its own. Each URL without wvjb
		     * is loaded again here, and a URL containing wvjb is not loaded by this method at all.
		     */
		    @Override     
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {    
		        // 非桥接的站内请求带上登录头重新加载，运单详情页改为移动版
		    	if(!url.contains("wvjb"))
		 		   {
		    		    // Matched by substring anywhere in the URL, so the link is replaced by the
		    		    // mobile detail page for this activity's waybill, whatever id the link
		    		    // held. Other portal URLs get the login headers, and other hosts load
		    		    // without them.
		    		    if(url.contains("/waybill/cargo-owner/shipping-detail.html"))
		    		    {
		    		    	 String wayBillDetailUrl = "https://www.cargo-portal.example".concat("/m/cargo-owner-waybill-detail.html?waybillId="+wayBillId);
				    		 addHeader(view,wayBillDetailUrl);    
		    		    }
		    		    else if(isPortalUrl(url)) addHeader(view,url);    
		    		    else view.loadUrl(url);    
		 		   }
		    
		        return true;    
		    }    
		 }   
	
	 
	 private OnClickListener clickListener = new OnClickListener() {
		public void onClick(View view) {
		  switch (view.getId()) {
		  case R.id.btn_back:
			  InsuranceBuyWebAcitivty.this.finish();break;
		  
		 }
		}
				
  };
  
  @Override
  public void finish() {
	  // Callers that started this activity for a result get RESULT_REFRESH whenever it closes
	  // through finish(), including the back button.
	  this.setResult(Contant.RESULT_REFRESH);
	  super.finish();
  }
  
  @Override
  public void onDestroy() {
	  this.setResult(Contant.RESULT_REFRESH);
	  super.onDestroy();
  }
}
