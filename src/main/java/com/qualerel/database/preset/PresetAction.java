/*
 * Copies a bundled SQLite database into the app's database directory as preset.db, opens it, runs
 * each registered migration class with it as source and the caller's live database as target, then
 * deletes the copy. The bytes come from setPresetByAssets, setPresetByRaw or setPresetByStream, or
 * else from the raw resource named by PRESET_DB_NAME, which is looked up at most once per class
 * load through the static flag. presetDB drives the steps in order: copy, open through the inner
 * helper, migrate, close, delete. Migration classes are created by reflection on each run, so each
 * needs an accessible no-argument constructor.
 */
package com.qualerel.database.preset;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.support.core.util.log.error.trace.ExceptionLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PresetAction {
	
	public static final String 			PRESET_DB_STORAGE = "preset.db";
	public static final String 			PRESET_DB_JOURNAL = "preset.db-journal";
	/**
	 * Resource name and type passed to getIdentifier in defaultPresetStream to find the fallback
	 * raw resource.
	 */
	public static final String 			PRESET_DB_NAME = "tongcheng";
	public static final String 			PRESET_DB_TYPE = "raw";
	
	protected Context					mContext;
	/**
	 * presetDBCopy reads this stream to the end and closes it, so one stream serves only one copy.
	 */
	private InputStream					mPresetStream;
	/**
	 * Kept in registration order; addPresetMigration skips duplicates, so each class runs once per
	 * presetDB call.
	 */
	final List<Class<? extends PresetMigration>> mDataMigrations;
	
	public PresetAction(Context context) {
		mContext = context;
		mDataMigrations = new ArrayList<Class<? extends PresetMigration>>();
	}
	
	public void addPresetMigration(Class<? extends PresetMigration> migrationClass) {
		if(!mDataMigrations.contains(migrationClass)) 
			mDataMigrations.add(migrationClass);
	}
	
	/**
	 * 每个预装数据库升级的回调
	 * @param migrationClass 预装数据库升级任务的定义
	 * @param isSuccess 是否数据库升级成功
	 */
	protected void onRecordMigration(Class<? extends PresetMigration> migrationClass, 
			boolean isSuccess) {
		printf("%s migration %s!" ,  
				migrationClass.getSimpleName(), isSuccess ? "successfully" : "failed");
	}
	
	/**
	 * 设置预装数据库, 未调用setPresetXXX方法时使用程序提供的raw资源
	 * 
	 * @param db 运行库, 也就是preset.db升级的目标库, 这里实现数据库sql语句的升级
	 * @return 是否预装数据库成功
	 * @throws IOException 预装数据库失败
	 * @throws SQLException 预装数据库失败
	 * @throws IllegalStateException 预装数据库失败
	 */
	public synchronized boolean presetDB(SQLiteDatabase db) 
			throws IOException, IllegalStateException, SQLException {
		boolean result = false;
		
		// Returns false without touching db when there is no source stream or no output file; an
		// IOException from the copy propagates to the caller.
		if (presetDBCopy()) {
			DBPresetOpenHelper helper = new DBPresetOpenHelper(mContext);
			try {
				// The helper is closed in finally even if a migration throws, but the copied file
				// is deleted only after a normal return.
				presetDBMigrate(helper.getReadableDatabase(), db);
			} finally {
				helper.close();
			}
			presetDBDelete();
			result = true;
		}
		
		return result;
	}
	
	protected boolean presetDBCopy() throws IOException {
		boolean result = false;
		FileOutputStream fos = null;
		try {
			// Falls back to the default raw resource only when no setter has supplied a stream.
			if(mPresetStream == null && (mPresetStream = defaultPresetStream()) == null)
				return false;
			
			fos = openPresetDBOutputStream();
			if(fos == null) 
				return false;
			
			// Copies in 4 KB chunks until read reports no more bytes.
			byte[] buf = new byte[4096];
			int len;
			while ((len = mPresetStream.read(buf)) > 0)
				fos.write(buf, 0, len);
			
			result = true;
		} finally {
			// Both streams are closed on every path, including after a failed write.
			if(mPresetStream != null)
				mPresetStream.close();
			if(fos != null)
				fos.close();
		}
		return result;
	}
	
	protected boolean presetDBDelete() {
		// The result of delete is not checked; the method returns true in every case.
		File output = mContext.getDatabasePath(PRESET_DB_STORAGE);
		if(output != null && output.exists()) 
			output.delete();
		
		return true;
	}
	
	protected void presetDBMigrate(SQLiteDatabase source, SQLiteDatabase target) 
			throws IllegalStateException, SQLException {
		
		// Each class runs in its own try, so one failing migration is logged and the loop moves
		// on; a failure in newInstance never reaches onRecordMigration.
		for (Class<? extends PresetMigration> migrationClass : mDataMigrations) {
			try { 
				PresetMigration migration = migrationClass.newInstance();
				if(migration == null) 
					continue;
				
				// The returned flag goes to onRecordMigration, which subclasses can override to
				// track outcomes.
				boolean isSuccess = migration.presetDBMigrate(source, target); 
				onRecordMigration(migrationClass, isSuccess);
				
			} catch (ClassCastException | IllegalAccessException | InstantiationException 		
					| SQLException | IllegalStateException e) {
				ExceptionLogger.log(e);
			} 
		}
	}
	
	// 程序提供预装数据库文件 
	private InputStream defaultPresetStream() 
			throws Resources.NotFoundException {
		InputStream result = null;
		// Once an id is found the flag stays set, so later calls return null and presetDBCopy
		// reports false.
		if(!sDefaultPresetFlag && mContext != null) {
			int id = mContext.getResources().getIdentifier(
					PRESET_DB_NAME, PRESET_DB_TYPE, mContext.getPackageName());
			// getIdentifier returns 0 when no resource matches.
			if(id > 0) {
				sDefaultPresetFlag = true;
				result = mContext.getResources().openRawResource(id);
			}
		}
		return result;
	}
	
	private FileOutputStream openPresetDBOutputStream() throws FileNotFoundException {
		FileOutputStream fos = null;
		// Same path DBPresetOpenHelper opens through PRESET_DB_STORAGE, so the helper reads
		// exactly the copied file.
		File output = mContext.getDatabasePath(PRESET_DB_STORAGE);
		
		if(output != null) {
			// An earlier copy is removed and the parent directory created, since FileOutputStream
			// throws FileNotFoundException when the directory is missing.
			if (output.exists())
				output.delete();
			
			File dbDir = output.getParentFile();
			if (!dbDir.exists()) 
				dbDir.mkdirs();
			
			fos = new FileOutputStream(output);
		}
		
		return fos;
	}
	
	public void setPresetByAssets(String assetsPath) {
		AssetManager assets = mContext.getAssets();
		try {
			// On failure the error is only logged and mPresetStream keeps its previous value.
			mPresetStream = assets.open(assetsPath);
		} catch (IOException e) {
			ExceptionLogger.log(e);
		}
	}
	
	public void setPresetByRaw(int rawId) {
		// Ids of 0 or below are ignored, leaving any earlier stream in place.
		if (rawId > 0)
			mPresetStream = mContext.getResources().openRawResource(rawId);
	}
	
	public void setPresetByStream(InputStream ins) {
		mPresetStream = ins;
	}
	
	static boolean 						sDefaultPresetFlag = false;
	
	private static class DBPresetOpenHelper extends SQLiteOpenHelper  {
		
		public DBPresetOpenHelper(Context context) {
			// Version 1 with empty callbacks, so whatever schema the copied file holds is used
			// unchanged.
			super(context, PRESET_DB_STORAGE, null, 1);
		}
		
		@Override
		public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) { 		}

		// preset强制预装preset.db, 不会执行CreateTable
		@Override
		public void onCreate(SQLiteDatabase db) { 		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {		}
		
	}
	
	public static void printf(String pattern, Object ... args) {
		// Logs at error level under the tag PresetAction, using String.format rules for the
		// pattern.
		Log.e("PresetAction", String.format(pattern, args));
	}

}
