/*
 * Keeps process-wide greenDAO objects. setOpenHelper must be called first; getDaoSession then
 * lazily opens the writable database, builds the DaoMaster once and caches a single DaoSession,
 * which all later callers share along with its entity cache.
 */
package com.qualerel.go.module.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.qualerel.database.DBOpenHelper;

public class DatabaseManager {
    public static DaoMaster daoMaster;
    public static DaoSession daoSession;
    private static DBOpenHelper openHelper;

    /**
     * Synchronized so two threads making the first call build one master and one session, not two.
     */
    public static synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            if (daoMaster == null) {
                // If setOpenHelper was never called, getOpenHelper returns null and this line
                // throws NullPointerException.
                daoMaster = new DaoMaster(getOpenHelper().getWritableDatabase());
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    /**
     * 设置{@link DBOpenHelper}
     *
     * @param helper 不可为空
     */
    public static void setOpenHelper(DevOpenHelper helper) {
        // A null helper is rejected at once rather than failing later inside getDaoSession.
        if (null == helper) {
            throw new IllegalArgumentException("DBOpenHelper is null");
        }
        openHelper = helper;
    }

    /**
     * 获取当前{@link DBOpenHelper}
     */
    private static DBOpenHelper getOpenHelper() {
        return openHelper;
    }

    public static class DevOpenHelper extends DBOpenHelper {

        public DevOpenHelper(Context context, int version) {
            // The database file name is fixed, and version is passed straight to DBOpenHelper.
            super(context, "tongcheng.db", null, version);
        }

        @Override
        protected void attachViews(SQLiteDatabase db) {

        }

        @Override
        protected void attachTables(SQLiteDatabase db) {
            // Uses plain CREATE TABLE, so it fails for a table that already exists.
            DaoMaster.createAllTables(db, false);
        }
    }
}
