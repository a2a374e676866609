package com.brivono;

import android.content.Context;
import android.content.SharedPreferences;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;

public class HttpHelp {

	public static final String JSESSION_NAME = "cookie";
	public static final String SHAREDPREFERENCE_MOBILE_TICKET = "mobileTicket";	
	public static final String SHAREDPREFERENCE_NAME = "quadetia";
	public static final String NEW_HTML_VERSION = "NewHtmlVersion";

	/**
	 * Adds the stored session cookie and mobile ticket as headers; either missing value is sent as
	 * an empty string.
	 */
	public static void addHeards(RequestParams params,Context ctx) {
		SharedPreferences mSharedPreferences = ctx.getSharedPreferences(SHAREDPREFERENCE_NAME, Context.MODE_PRIVATE);
		
		try {
			String sessionId= mSharedPreferences.getString(JSESSION_NAME, "");
			params.addHeader("cookie",sessionId);
		} catch (Exception e) {
			LogUtils.v(e.getMessage());
		}
		try {
			String identityTicket= mSharedPreferences.getString(SHAREDPREFERENCE_MOBILE_TICKET, "");
			params.addHeader(SHAREDPREFERENCE_MOBILE_TICKET,identityTicket);
		} catch (Exception e) {
			LogUtils.v(e.getMessage());
		}
	}
	
	/**
	 * 保存最新的html版本号
	 */
	public static void saveNewHtmlVersion(Context ctx, int htmlVersion) {
		try {
			SharedPreferences spf = ctx.getSharedPreferences(SHAREDPREFERENCE_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor et = spf.edit();
			et.putInt(NEW_HTML_VERSION, htmlVersion);
			et.commit();
			LogUtils.e("--------->>>>>>version html:"+spf.getInt(NEW_HTML_VERSION, -999999));
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
		}
	}
}
