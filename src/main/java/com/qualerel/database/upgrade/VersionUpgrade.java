package com.qualerel.database.upgrade;

import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库版本升级步骤，每个版本一个子类
 */
public abstract class VersionUpgrade {

    /**
     * @param db         运行库
     * @param oldVersion 升级前的版本
     */
    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion);
}
