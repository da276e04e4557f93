/*
 * Opens the greenDAO schema at version 1. The constructor registers ChapterPoDao, newSession
 * builds DaoSession objects from the registered configs, and the nested helpers create or rebuild
 * the CHAPTER_PO table when Android opens the database.
 */
package com.nortalin.leon.xxs.common.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO must be registered here, or daoConfigMap, and so every new session, will lack
        // it.
        registerDaoClass(ChapterPoDao.class);
    }

    public DaoSession newSession() {
        // The no-argument form uses IdentityScopeType.Session, which caches loaded entities by key
        // for the session's lifetime.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // SCHEMA_VERSION goes to the open helper, so raising it triggers onUpgrade on an
            // existing database.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            ChapterPoDao.createTable(db, false);
        }
    }

    /** Drops and recreates all tables on a schema upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Dropping first and then recreating discards every stored ChapterPo row on any
            // version change.
            ChapterPoDao.dropTable(db, true);
            onCreate(db);
        }
    }
}
