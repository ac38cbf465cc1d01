/*
 * Keeps an app version name in the "sp_version" preference store. getVersion returns the last
 * saved value, or empty if none was saved, and saveVersion records the current one. getInstance
 * must run first to open the store.
 */
package com.qualerel.go.module.prefs;

import android.content.Context;

import com.qualerel.utils.LogUtils;
import com.qualerel.utils.SystemUtils;
import com.qualerel.utils.storage.PrefsStore;

/**
 * 版本信息配置
 */
public final class VersionPrefs {
	private static PrefsStore prefs;
	
	private VersionPrefs() {
	}
	
	public static VersionPrefs getInstance(final Context context) {
		if (prefs == null) {
			prefs = PrefsStore.open(context, "sp_version");
		}
		
		return VersionPrefsHolder.instance;
	}
	
	/**
	 * 获取当前配置文件中版本号
	 */
	public String getVersion() {
		LogUtils.info("VersionShare", "getVersion::versionNum=" + prefs.getString("version_number", ""));
		return prefs.getString("version_number", "");
	}
	
	/**
	 * 将当前apk版本号写入配置文件
	 */
	public void saveVersion(final Context ct) {
		// Takes the version name for the given context from SystemUtils and commits it at once.
		String versionName = SystemUtils.getVersionName(ct);
		LogUtils.verbose("VersionShare", "putVersion::versionNumber=" + versionName);
		prefs.putString("version_number", versionName);
		prefs.commit();
	}
	
	/**
	 * 单例持有者
	 */
	private static class VersionPrefsHolder {
		static final VersionPrefs instance = new VersionPrefs();
	}
}
