/*
 * Base for one step that migrates data from the preset database into the running database and
 * reports whether it succeeded.
 */
package com.qualerel.database.preset;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * 预装数据库迁移任务：由{@link PresetAction}从preset.db向运行库迁移数据
 */
public abstract class PresetMigration {

	/**
	 * @param oldDb 预装数据库(preset.db)
	 * @param newDb 运行库
	 * @return 是否迁移成功
	 */
	public abstract boolean presetDBMigrate(SQLiteDatabase oldDb, SQLiteDatabase newDb)
			throws IllegalStateException, SQLException;

	/**
	 * Subclasses log through PresetAction.printf.
	 */
	protected void printf(String pattern, Object... args) {
		PresetAction.printf(pattern, args);
	}
}
