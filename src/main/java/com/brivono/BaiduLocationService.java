package com.brivono;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduLocationService extends Service {
	public LocationClient mLocationClient;
	public OnLocationResultListener resultListener;
	public static final String SHARE_NAME = "quadetia";
	public static final String SHARE_LOCATION = "location";
	/**
	 * Built from SERVER_HOST, which is declared below; both are compile-time constants, so the
	 * concatenation sees the full host, not null.
	 */
	public static final String UPDATE_LOCATION = BaiduLocationService.SERVER_HOST + "/map/update-location.html?userId=-1";
	public static final String SERVER_HOST = "https://www.freight-service.example";
	public static final int SUCCESS = 200;
	public class LocationBinder extends Binder {
		public BaiduLocationService getMyService() {
			return BaiduLocationService.this;
		}
	}

	/**
	 * Binding also starts a fix, because the plugin binds on its first "getlocation" request and
	 * expects a result through the registered listener.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		T.show("onBind_service");
		if (mLocationClient != null) {
			T.show("enter");
			mLocationClient.start();
		}
		return new LocationBinder();
	}

	public void registerLocationResultListener(OnLocationResultListener rlistener) {
		resultListener = rlistener;
	}

	@Override
	public void onCreate() {
		T.show("BaiduLocationService_oncreate");
		initLocationManager(this);
	}
	/**
	 * The repeating alarm in LocationPlugin reaches here every ten minutes, and each call starts
	 * one fix, which the listener stops again once a location arrives.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId){  
		T.show("BaiduLocationService_onStartCommand");
	    if (mLocationClient != null) {
			T.show("enter");
			mLocationClient.start();
		}
        return super.onStartCommand(intent, flags, startId);  
    }
	
	public void startLocation(){
		T.show("startLocation");
		if (mLocationClient != null) {
			T.show("startLocation_inner");
			mLocationClient.start();
		}
	}

	/**
	 * Called once from onCreate; the client and its listener live for the whole service, and
	 * start/stop only toggle it.
	 */
	public void initLocationManager(Context ctx) {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式，高精度，低功耗，仅设备
		option.setCoorType("bd09ll");// 设置返回的定位结果坐标系
		option.setIsNeedAddress(true);
		option.setOpenGps(true);// 设置是否使用gps
		option.setLocationNotify(false);// 设置是否当GPS有效时按照1S/1次频率输出GPS结果
		option.setIsNeedLocationDescribe(true);// 设置是否需要位置描述信息
		option.setIsNeedLocationPoiList(true);// 设置是否需要POI结果，可以在BDLocation.getPoiList()里得到
		option.setIgnoreKillProcess(false);// 设置是否在stop的时候杀死定位SDK的进程
		option.SetIgnoreCacheException(false);// 设置是否收集CRASH信息
		option.setEnableSimulateGps(false);// 设置是否需要过滤gps仿真结果

		mLocationClient = new LocationClient(ctx, option);
		mLocationClient.registerLocationListener(new MyLocationListener());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private class MyLocationListener implements BDLocationListener {
		public MyLocationListener(){
		}
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Query appended to UPDATE_LOCATION, which already carries "?userId=-1", so the
			// parameters begin with "&".
			String sLocation = "&lat="+ location.getLatitude()+ "&lng="+ location.getLongitude() ;
			sLocation = UPDATE_LOCATION + sLocation  + "&out=json";
			LocationResultBeen locationResultBeen =  new LocationResultBeen();
			// Only network, GPS and offline fixes are trusted and cached; any other type falls
			// back to the last saved coordinates.
			if(location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeGpsLocation  || location.getLocType() == BDLocation.TypeOffLineLocation){
				T.show("正常定位："+location.getLocType());
				locationResultBeen.setLatitude(location.getLatitude()); //设置Latitude.
				locationResultBeen.setLongitude(location.getLongitude()); //设置Longitude.
				savelocation(locationResultBeen); //保存到本地
			}else{
				T.show("离线定位："+location.getLocType());
				// If nothing has been saved yet, the stored string is empty, parsing fails, and
				// the bean keeps its default coordinates.
				loadLocation(locationResultBeen); //从本地加载
			}
			// The listener gets the result before the upload, so the caller never waits on the
			// network.
			if (resultListener != null) {
				resultListener.OnLocationResult(locationResultBeen);
			}
			T.show("locatioin_locType:"+location.getLocType());
		
			/**
			 * 与服务器端交互
			 */
		    @SuppressWarnings("static-access")
			HttpUtils httpUtils = new HttpUtils();
			// Request and response both use GBK, matching the server's encoding; the reply's
			// htmlVersion is stored for later use.
			RequestParams requestParams = new RequestParams("GBK");
			HttpHelp.addHeards(requestParams, getApplicationContext());

			httpUtils.configResponseTextCharset("GBK");
			httpUtils.send(HttpRequest.HttpMethod.GET, sLocation, requestParams, new RequestCallBack<String>(){
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					T.show("onSuccess");
					try {
						JSONObject object = new JSONObject(responseInfo.result);
						if (object.getInt("code") == SUCCESS) {
							if(!object.isNull("data")){
								JSONObject dataJsonObject = object.getJSONObject("data");
								if(!dataJsonObject.isNull("htmlVersion")){
									T.show("最新的版本号是："+dataJsonObject.getString("htmlVersion"));
									// Any parse failure, including a non-numeric version string,
									// lands in the catch below and only shows a message.
									HttpHelp.saveNewHtmlVersion(getApplicationContext(), Integer.parseInt(dataJsonObject.getString("htmlVersion")));
								}
							}
						}
					}catch (Exception e) {
						T.show(e.getMessage());
					}
				}
	
				@Override
				public void onFailure(HttpException e, String s) {
					T.show("onFailure:"+e.getMessage() + " s:"+s);
				}	
			});				
			// Stopped right after each result, so every start() yields a single fix rather than
			// continuous updates.
			mLocationClient.stop();
		}
		@Override
		public void onConnectHotSpotMessage(String message, int code) {
		}
	}
	
	private void savelocation(LocationResultBeen been){
		SharedPreferences preferences=getApplicationContext().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
		// Stored as the bean's toString(), which loadLocation reads back as JSON with "Longitude"
		// and "Latitude" keys.
		preferences.edit().putString(SHARE_LOCATION,been.toString()).commit();
	}
	
	private void loadLocation(LocationResultBeen been){
		SharedPreferences preferences=getApplicationContext().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
		String locationrbStr = preferences.getString(SHARE_LOCATION, "");
		 try {
			JSONObject jobject =  new JSONObject(locationrbStr);
			been.setLongitude(jobject.getDouble("Longitude"));
			been.setLatitude(jobject.getDouble("Latitude"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
