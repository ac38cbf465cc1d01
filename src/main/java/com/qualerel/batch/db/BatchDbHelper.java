/*
 * Opens the batch database file at version DATABASE_VERSION and builds or rebuilds its one table
 * through BatchInfoDao's static create and drop methods.
 */
package com.qualerel.batch.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BatchDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "batch-load.db";
    /**
     * Raising this number makes onUpgrade run the next time an existing database file is opened.
     */
    static final int DATABASE_VERSION = 2;

    public BatchDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    void createTables(SQLiteDatabase db) {
        BatchInfoDao.createTable(db);
    }

    void dropTables(SQLiteDatabase db) {
        BatchInfoDao.dropTable(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade drops the table before creating it again, so every stored record is lost;
        // for example, opening a version 1 file at version 2 leaves an empty table.
        dropTables(db);
        createTables(db);
    }
}
