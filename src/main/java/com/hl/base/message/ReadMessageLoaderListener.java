/*
 * Looks for a verification code in recent text messages and passes it on by local broadcast.
 * onCreateLoader queries the inbox for message bodies received in the last ten seconds, newest
 * first. onLoadFinished takes the first body containing FILTER_STR, has getSmsCode pull the code
 * out of it, and broadcasts the code under EXTRA_VERIFY_CODE.
 */
package com.hl.base.message;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReadMessageLoaderListener implements LoaderManager.LoaderCallbacks<Cursor> {

    public static final String EXTRA_VERIFY_CODE = "ReadMessageLoaderListener.EXTRA_VERIFY_CODE";

    private Context context;

    private static Uri URI_SMS_INBOX = Uri.parse("content://sms/inbox");

    private static final String READ_SMS_SORT_ORDER = "date desc"; //排序从高到低

    private static final String[] READ_SMS_PROJECTION = new String[]{
            "body"};

    private static final String FILTER_STR = "速运通";

    public ReadMessageLoaderListener(Context context) {
        this.context = context;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Keeps only rows whose date is over ten seconds old at most: with the clock at 1000000
        // ms, the clause is "date >990000".
        String where = ("date >" + (System.currentTimeMillis() - (10 * 1000)));
        return new CursorLoader(context,
                URI_SMS_INBOX,
                READ_SMS_PROJECTION,
                where,
                null,
                READ_SMS_SORT_ORDER);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        String smsCode = null;
        if (cursor != null) {
            // The query sorts by date descending, so breaking at the first match keeps the newest
            // matching message.
            while (cursor.moveToNext()) {
                int bodyIndex = cursor.getColumnIndex("body");
                String messageBody = cursor.getString(bodyIndex);
                if (!TextUtils.isEmpty(messageBody) && messageBody.contains(FILTER_STR)) {
                    smsCode = getSmsCode(messageBody);
                    break;
                }
            }
        }
        // smsCode stays null when no row matched, and nothing is sent; a matched body without a
        // code yields an empty string, which is still broadcast.
        if (smsCode != null) {
            Intent intent = new Intent();
            intent.setAction("BroadCastAction.ACTION_GET_VERIFY_CODE_MESSAGE");
            intent.putExtra(EXTRA_VERIFY_CODE, smsCode);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Finds the marker text followed by four or more digits and returns the first match with the
     * marker removed, so the marker followed by "123456" gives "123456"; with no match the result
     * is "".
     */
    private String getSmsCode(String str) {
        String regx = "验证码为[0-9]{4,}";
        Pattern pattern = Pattern.compile(regx);
        Matcher matcher = pattern.matcher(str);
        String result = null;
        while (matcher.find()) {
            result = matcher.group();
            if (result != null) {
                return result.replace("验证码为", "");
            }
        }
        return "";
    }
}
