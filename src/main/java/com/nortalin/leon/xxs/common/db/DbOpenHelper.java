/*
 * Opens the greenDAO database by subclassing the generated DevOpenHelper. Both lifecycle hooks
 * only delegate to it, so table creation and upgrades follow the generated schema code.
 */
package com.nortalin.leon.xxs.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nortalin.leon.xxs.common.greendao.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class DbOpenHelper extends DaoMaster.DevOpenHelper {

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // DevOpenHelper handles a version change by dropping every table and recreating it, so
        // stored rows do not survive a schema version bump.
        super.onUpgrade(db, oldVersion, newVersion);
    }
}
