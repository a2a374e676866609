/*
 * Runs process-wide setup once at app start: periodic location tracking, push alias registration
 * for a logged-in user, and the analytics online config update. Each location fix is reported to
 * the portal over HTTP, and a reply may carry a newer HTML version number, which is saved through
 * HttpHelp. Push setup reads the saved login from the "quadetia" preferences and does nothing
 * until a user has logged in.
 */
package com.hl.quadetia;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.hl.quadetia.entity.Identity;
import com.hl.quadetia.entity.User;
import com.hl.quadetia.enumtype.E_Encoding;
import com.hl.quadetia.httpkit.HttpHelp;
import com.lidroid.xutils.HttpUtils_2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.Set;

import org.json.JSONObject;

public class LHBApplication extends Application {

	public LocationClient mLocationClient;
	public MyLocationListener mMyLocationListener;
	public Context mContext;

	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this.getApplicationContext();
		initialGPS();
		initialJPush();

		MobclickAgent.updateOnlineConfig(this.mContext);		

	}

	private void initialJPush() {
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
		SharedPreferences sp = getSharedPreferences("quadetia",
				MODE_PRIVATE);
		String loginInfo = sp.getString("loginInfo", "");
		// Before first login the stored value is empty and no alias is set. Because initialJPush
		// is private and called only from onCreate, the alias is registered on a later app start.
		if (loginInfo.equalsIgnoreCase(""))
			return;

		Identity identity = JSON.parseObject(loginInfo, Identity.class);
		User user = identity.getUser();
		if (user != null) {
			// Example: user id 17 becomes alias p17.
			String alias = "p" + user.getUserId().toString();
			// The result callback takes no action on the response code or tags.
			JPushInterface.setAlias(this, alias, new TagAliasCallback() {

				@Override
				public void gotResult(int responseCode, String alias, Set<String> tags) {
				}
			});
		}
	}

	// 初始化定位服务
	public void initialGPS() {
		mLocationClient = new LocationClient(this.getApplicationContext());
		mMyLocationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(mMyLocationListener);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("gcj02");// 返回的定位结果使用gcj02坐标系
		// 1000 ms × 60 × 5 = 300000 ms.
		int span = 1000 * 60 * 5;
		option.setScanSpan(span);// 设置发起定位请求的间隔时间为5分钟
		// Only coordinates are requested, with no address lookup.
		option.setIsNeedAddress(false);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}

	private class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Receive Location
			String sLocation = "&lat=" + location.getLatitude() + "&lng="
					+ location.getLongitude();
			// Example: a fix at 31.2, 121.5 produces a query of
			// userId=-1&lat=31.2&lng=121.5&out=json. userId is always -1, and the request also
			// carries whatever HttpHelp.addHeards adds.
			sLocation = "http://www.cargo-portal.example/map/update-location.html?userId=-1"
					+ sLocation + "&out=json";
			HttpUtils_2 httpUtils = new HttpUtils_2();
			RequestParams params = new RequestParams(
					E_Encoding.GBK.getString());
			HttpHelp.addHeards(params, getApplicationContext());
			// Params and response text both use GBK, so the reply is decoded with the same
			// charset.
			httpUtils.configResponseTextCharset(E_Encoding.GBK.getString());
			httpUtils.send(HttpRequest.HttpMethod.GET, sLocation, params,
					new RequestCallBack<String>() {
						public void onSuccess(ResponseInfo<String> responseInfo) {
							try {
								JSONObject rsp, data;
								rsp = new JSONObject(responseInfo.result);
								int code = rsp.getInt("code");
								// Any code other than 200 is ignored. A missing code key throws
								// JSONException, which the catch below logs.
								if (code != 200)
									return;
								if (!rsp.isNull("data")) {
									data = rsp.getJSONObject("data");
									// htmlVersion is read as a string and parsed, so a non-numeric
									// value throws NumberFormatException and is only logged.
									if (!data.isNull("htmlVersion")) {
										// 保存服务器htmlVersion
										HttpHelp.saveNewHtmlVersion(mContext,
												Integer.parseInt(data.getString("htmlVersion")));
									}
								}
								
							}catch(Exception e){
								Log.e("LHBApplication", e.getMessage());
							}
						}

						// Network failures are dropped, and the next fix five minutes later sends
						// a new request.
						@Override
						public void onFailure(HttpException error, String msg) {
						}
					});

		}
	}
}
