/*
 * Singleton wrapper over the "third_party_login" preference store holding an access token, user
 * id, social code and login type. getInstance opens the shared static store and must be called
 * first. Setters commit immediately, and getters default to an empty string.
 */
package com.qualerel.go.module.prefs;

import android.content.Context;

import com.qualerel.utils.storage.PrefsStore;

public final class ThirdPartyLoginPrefs {
	/**
	 * Null until getInstance opens it; every getter and setter goes through it.
	 */
	private static PrefsStore prefs;
	
	/**
	 * 私有化构造
	 */
	private ThirdPartyLoginPrefs() {
	}
	
	public static ThirdPartyLoginPrefs getInstance(final Context context) {
		if (prefs == null) {
			prefs = PrefsStore.open(context, "third_party_login");
		}
		
		// The instance comes from the holder class and is created once, on first access.
		return ThirdPartyLoginPrefsHolder.instance;
	}
	
	public String getAccessToken() {
		return prefs.getString("access_token", "");
	}
	
	public void setAccessToken(final String accessToken) {
		prefs.putString("access_token", accessToken);
		prefs.commit();
	}
	
	public String getUserId() {
		return prefs.getString("user_id", "");
	}
	
	public void setUserId(final String userId) {
		prefs.putString("user_id", userId);
		prefs.commit();
	}
	
	public String getSocialCode() {
		return prefs.getString("social_code", "");
	}
	
	public void setSocialCode(final String socialCode) {
		prefs.putString("social_code", socialCode);
		prefs.commit();
	}
	
	public String getThirdLoginType() {
		return prefs.getString("third_login_type", "");
	}
	
	public void setThirdLoginType(final String thirdLoginType) {
		prefs.putString("third_login_type", thirdLoginType);
		prefs.commit();
	}
	
	private static class ThirdPartyLoginPrefsHolder {
		static final ThirdPartyLoginPrefs instance = new ThirdPartyLoginPrefs();
	}
}
