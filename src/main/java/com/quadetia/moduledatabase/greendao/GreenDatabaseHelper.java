package com.quadetia.moduledatabase.greendao;

import android.content.Context;

import com.quadetia.moduledatabase.greendao.entity.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens one greenDAO database per user. A schema upgrade drops every table and creates them
 * again, so stored data does not survive a version change.
 */
public class GreenDatabaseHelper extends DaoMaster.OpenHelper {

    public GreenDatabaseHelper(Context context, String dbName) {
        super(context, dbName);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
