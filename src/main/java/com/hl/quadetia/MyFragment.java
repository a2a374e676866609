/*
 * Hosts the "my" page, a local HTML file rendered in a WebView and wired to native code through
 * WebViewBridge. The toolbar title shows the current role, which the page supplies in two ways: as
 * a changeRole callback answer after the identity bar is tapped, or as a SetCurrentRole message,
 * which getCurrentRole asks for during view creation. Title changes pass through a Handler so the
 * TextView is set on that handler's thread. The share and identity bars appear only when a login
 * has been stored, and refresh() reloads the page and reapplies that rule.
 */
package com.hl.quadetia;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hl.quadetia.WebViewBridge.OnCallbackReceiveListener;
import com.hl.quadetia.WebViewBridge.OnMessageReceiveListener;
import com.hl.quadetia.httpkit.FileHelper;
import com.hl.quadetia.util.ShareUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends Fragment implements WebViewBridgeCallbacks {

	@ViewInject(R.id.wv_my)
	WebView wv_my;
	Context mContext;
	
	@ViewInject(R.id.lay_share)
	LinearLayout lay_share;
	
	@ViewInject(R.id.lay_identity)
	LinearLayout lay_identity;
	
	@ViewInject(R.id.txt_identity_title)
	TextView txt_identity_title;
	
	private WebViewBridge bridge;
	
	private LinearLayout lay_newPipelineSource;
	
	public static MyFragment newInstance(String json,
			Map<String, Object> parmas) {
		MyFragment myFragent = new MyFragment();
		Bundle args = new Bundle();
		myFragent.setArguments(args);
		return myFragent;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = this.getActivity();
		View mainView = inflater.inflate(R.layout.myself, container, false);
		ViewUtils.inject(this, mainView);
		lay_share.setOnClickListener(clickListener);
		lay_identity.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				    try {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("actionResult", "changeRole");
						String sendMsg = jsonObject.toString();
						// Calls the page's webViewBridge.receive directly with the JSON text in
						// single quotes, passing the Android bridge's responseCallback so the
						// answer comes back as the changeRole callback handled below.
						wv_my.loadUrl("javascript:webViewBridge.receive('" + sendMsg + "', AndroidWebViewJavascriptBridge.responseCallback);");
					} catch (JSONException e) {
						e.printStackTrace();
					}
			}
		});
		
		// Created after ViewUtils.inject so wv_my is already set.
		bridge = new WebViewBridge(wv_my);
		try {
			// The page lives in the app's HTML storage folder. If the folder lookup throws, no
			// page loads and the error is only printed.
			String url = "file://" + FileHelper.getAppHtmlStorageFolder( mContext ) + "/my.html";
			wv_my.loadUrl(url);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		bridge.setOnCallbackReceiveListener(new OnCallbackReceiveListener() {
			
			@Override
			public void onReceive(String result, JSONObject data) throws JSONException {
				// data.message becomes the new title, and the reload makes the page render for the
				// changed role.
				if( result.equals("changeRole") ) {
					String message = data.getString("message");
					setCurrentRole(message);
					wv_my.reload();
				}
			}
		});
		
		bridge.setOnMessageReceiveListener(new OnMessageReceiveListener() {
			@Override
			public void onReceive(String action, JSONObject data) throws JSONException {
				if( action.equals( "SetCurrentRole" ) ) {
					String currentRole = data.getString("currentRole");
					setCurrentRole(currentRole);
				}
			}
		});
		
		{
			 JSONObject jsonObject = new JSONObject();
			 try {
				 jsonObject.put("actionResult", "getCurrentRole");
				 // Asks the page for the current role; a SetCurrentRole message from the page then
				 // sets the title through the listener above.
				 bridge.sendToReceive(jsonObject);
			 } catch (JSONException e) {
					e.printStackTrace();
			 } 
		}
		
		this.showToolbar();
		
		// The host activity must be TabMainActivity or this cast throws ClassCastException.
		// PipeLineCargoListFragment hands the same bottom bar view to its own bridge.
		TabMainActivity  tabMain = (TabMainActivity)mContext;	
		lay_newPipelineSource = tabMain.getMultiSelectPipeLinesView();
		bridge.setBottomButton(lay_newPipelineSource);
		return mainView;
	}
	
	/**
	 * Packs the title into a Message so mHandler applies it on its own thread rather than the
	 * caller's.
	 */
	private void setCurrentRole(String currentRole) {
		Message message = new Message();
		Bundle bundle = new Bundle();
	    bundle.putString("title", currentRole);	
	    message.setData(bundle);
		mHandler.sendMessage(message);
	}
	
	private void showToolbar() {
		//获取用户身份
		SharedPreferences mSharedPreferences=mContext.getSharedPreferences("quadetia", Context.MODE_PRIVATE);
		// Only the presence of the key counts, so even an empty stored loginInfo shows both bars.
		if(mSharedPreferences.contains("loginInfo")){
			lay_identity.setVisibility(View.VISIBLE);
			lay_share.setVisibility(View.VISIBLE);
		}else{
			lay_identity.setVisibility(View.GONE);
			lay_share.setVisibility(View.GONE);
		}
	}
	
	public void routeCloseCallback( String data ) {
		bridge.routeCloseCallback(data);
	}

	/**
	 * Built with the no-argument constructor, so it binds to the Looper of the thread that
	 * constructs this fragment.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			String message = msg.getData().getString("title");
			txt_identity_title.setText(message);
		}
	};
	
	@Override
	public void refresh() {
		// Covers a refresh that arrives before onCreateView has injected wv_my.
		if( wv_my != null ) {
			wv_my.reload();
		}
		this.showToolbar();
	}
	
	private OnClickListener clickListener = new OnClickListener() {
		public void onClick(View view) {
		  switch (view.getId()) {
		  	case R.id.lay_share: ShareUtil.showShare(mContext);break;
		  }
		}				
     };
	
}
