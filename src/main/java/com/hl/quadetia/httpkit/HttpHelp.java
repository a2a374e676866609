package com.hl.quadetia.httpkit;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

/**
 * The html versions kept in the "quadetia" preferences: the one in the html folder and the newest
 * one the server has named.
 */
public class HttpHelp {

	public static final String SHAREDPREFERENCE_NAME = "quadetia";
	public static final String NEW_HTML_VERSION = "NewHtmlVersion";
	public static final String HTML_VERSION = "HtmlVersion";

	/** The same folder as FileHelper's: pages are downloaded where they load from. */
	public static String getAppHtmlStorageFolder(Context ctx) throws IOException {
		return FileHelper.getAppHtmlStorageFolder(ctx);
	}

	public static int getNewHtmlVersion(Context ctx) {
		return ctx.getSharedPreferences(SHAREDPREFERENCE_NAME, Context.MODE_PRIVATE).getInt(NEW_HTML_VERSION, -1);
	}

	/** -1 when no version has been downloaded yet, or a page asked for a forced update. */
	public static int getHtmlVersion(Context ctx) {
		return ctx.getSharedPreferences(SHAREDPREFERENCE_NAME, Context.MODE_PRIVATE).getInt(HTML_VERSION, -1);
	}

	public static void saveHtmlVersion(Context ctx, int htmlVersion) {
		SharedPreferences.Editor et = ctx.getSharedPreferences(SHAREDPREFERENCE_NAME, Context.MODE_PRIVATE).edit();
		et.putInt(HTML_VERSION, htmlVersion);
		et.commit();
	}
}
