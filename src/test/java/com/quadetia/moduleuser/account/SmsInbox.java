package com.quadetia.moduleuser.account;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Test stand-in for the phone's SMS provider (content://sms): an inbox table of {body, date}
 * that answers queries with their selection and order.
 */
public class SmsInbox extends ContentProvider {

    private static final Uri INBOX = Uri.parse("content://sms/inbox");

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE inbox (body TEXT, date INTEGER)");
        return true;
    }

    /** A message arrives now, and the provider tells its observers. */
    void receive(String body) {
        ContentValues values = new ContentValues();
        values.put("body", body);
        values.put("date", System.currentTimeMillis());
        db.insert("inbox", null, values);
        getContext().getContentResolver().notifyChange(INBOX, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("inbox", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
