/*
 * Reads and writes the member score in the "sp_account" prefs store. getInstance builds a new
 * object on every call, and every instance opens the same named store, so values are shared.
 * setScore applies right after the put.
 */
package com.qualerel.go.module.login;

import android.content.Context;

import com.qualerel.utils.storage.PrefsStore;

/**
 * 会员积分（与 AccountPrefs 同存于 "sp_account"，退出登录时一并清空）
 */
public final class LoginManager {

    private final PrefsStore prefs;

    private LoginManager(Context context) {
        // The application context keeps the store from holding on to an Activity.
        prefs = PrefsStore.open(context.getApplicationContext(), "sp_account");
    }

    public static LoginManager getInstance(Context context) {
        return new LoginManager(context);
    }

    /** 最近一次 getscore 取得的积分，未取过为 "" */
    public String getScore() {
        return prefs.getString("score", "");
    }

    public void setScore(String score) {
        prefs.putString("score", score);
        prefs.apply();
    }
}
