/*
 * Singleton access to the "sp_account" preference store holding the account's member id, login
 * name, avatar, mobile, user name and an external member id. getInstance opens the shared static
 * store on its first call, so it must run before any instance method. Every setter commits at
 * once, and getters default to an empty string.
 */
package com.qualerel.go.module.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.qualerel.utils.LogUtils;
import com.qualerel.utils.storage.PrefsStore;

/**
 * 账户信息配置（单例模式）
 */
public final class AccountPrefs {
    /**
     * Shared by the single instance. It stays null until getInstance has been called with a
     * context.
     */
    private static PrefsStore prefs;

    /**
     * 私有化构造
     */
    private AccountPrefs() {
    }

    public static AccountPrefs getInstance(final Context context) {
        if (prefs == null) {
            prefs = PrefsStore.open(context, "sp_account");
        }

        // The holder class delays creating the instance until it is first accessed.
        return AccountPrefsHolder.instance;
    }

    /**
     * 清空默认SharedPreferences
     */
    public void clear() {
        // Logs and returns when getInstance has never opened the store.
        if (prefs == null) {
            LogUtils.debug("SharedPrefs", "clear:: SharedPreferences object is null");
            return;
        }
        prefs.clear();
        prefs.commit();
    }

    /**
     * 保存外部渠道会员号
     */
    public void setExternalMemberId(final String member) {
        prefs.putString("external_member_id", member);
        prefs.commit();
    }

    public String getMemberId() {
        return prefs.getString("member_id", "");
    }

    public void setMemberId(final String memberId) {
        prefs.putString("member_id", memberId);
        prefs.commit();
    }

    public String getLoginName() {
        return prefs.getString("login_name", "");
    }

    public void setLoginName(final String loginName) {
        prefs.putString("login_name", loginName);
        prefs.commit();
    }

    public String getAvatar() {
        return prefs.getString("avatar", "");
    }

    public void setAvatar(final String avatar) {
        prefs.putString("avatar", avatar);
        prefs.commit();
    }

    public String getMobile() {
        return prefs.getString("mobile", "");
    }

    public void setMobile(final String mobile) {
        prefs.putString("mobile", mobile);
        prefs.commit();
    }

    public String getUserName() {
        return prefs.getString("user_name", "");
    }

    public void setUserName(final String userName) {
        prefs.putString("user_name", userName);
        prefs.commit();
    }

    /**
     * 检查用户是否已登录
     *
     * @return true：已登录
     */
    public boolean isLoggedIn() {
        // Login state comes only from a non-empty member id, so clearing or blanking that id makes
        // this return false.
        return !TextUtils.isEmpty(getMemberId());
    }

    private static class AccountPrefsHolder {
        static final AccountPrefs instance = new AccountPrefs();
    }
}
