/*
 * A non-instantiable entry point that opens the app-wide preference store named sp_global for the
 * given context.
 */
package com.qualerel.go.global.prefs;

import android.content.Context;

import com.qualerel.utils.storage.PrefsStore;

/**
 * 全局配置（设备号、入住人信息等）
 */
public final class GlobalPreferences {

	private GlobalPreferences() {
	}

	public static PrefsStore getInstance(Context context) {
		return PrefsStore.open(context, "sp_global");
	}
}
