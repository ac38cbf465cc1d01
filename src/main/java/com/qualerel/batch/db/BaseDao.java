/*
 * Gives every DAO its own BatchDbHelper and hands subclasses the writable or readable database
 * from it, which is opened, created or upgraded on the first such request.
 */
package com.qualerel.batch.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class BaseDao<T> {

    private BatchDbHelper helper;

    public BaseDao(Context context) {
        helper = new BatchDbHelper(context);
    }

    protected SQLiteDatabase getWritableDb() {
        return helper.getWritableDatabase();
    }

    protected SQLiteDatabase getReadableDb() {
        return helper.getReadableDatabase();
    }
}
