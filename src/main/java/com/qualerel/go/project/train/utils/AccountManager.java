/*
 * Keeps the current user's 12306 account in step with UserPrefs, behind a single instance that is
 * created on first use. Reads and clears go through UserPrefs by the current user name. isLoggedIn
 * first compares the member id from AccountPrefs with UserPrefs' last member and clears the stored
 * account on a mismatch. Only after that does it check whether an account is still stored.
 */
package com.qualerel.go.project.train.utils;

import android.text.TextUtils;

import com.qualerel.go.component.application.CustomApplication;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.train.entity.obj.Account12306;

public final class AccountManager {
    private AccountManager() {

    }

    /**
     * Holder idiom: the JVM initializes this nested class on the first getInstance call, so the
     * one instance is built lazily, once, and without explicit locking.
     */
    private static class InstanceHolder {
        private static AccountManager instance = new AccountManager();
    }

    public static AccountManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 设置当前登陆用户id
     *
     * @param currentId : 当前userId
     */
    public void setCurrentUserId(String currentId) {
        // Hands the given id to UserPrefs.clearAccount; no id is written here, so callers rely on
        // that call's effect alone.
        UserPrefs.clearAccount(currentId);
    }

    /**
     * 获取当前登陆用户的12306账号
     *
     * @return : 12306账号
     */
    public Account12306 getAccount12306() {
        return UserPrefs.getAccount(getCurrentUserId());
    }

    /**
     * 获取当前登陆用户
     */
    public String getCurrentUserId() {
        return UserPrefs.getCurrentUserName();
    }

    /**
     * 清除账号信息
     */
    public void clearAccount() {
        // Order matters: the current user name must be read and its account cleared before the
        // name is replaced by an empty string.
        setCurrentUserId(UserPrefs.getCurrentUserName());
        UserPrefs.setCurrentUser("");
    }

    /**
     * 判断用户是否登陆了
     */
    public boolean isLoggedIn() {
        String userId = AccountPrefs.getInstance(CustomApplication.getApplication().getApplicationContext()).getMemberId();
        // An empty member id, or one that differs from the last member UserPrefs recorded, makes
        // the stored 12306 data count as stale, so it is cleared before the check below.
        if (TextUtils.isEmpty(userId) ||   !userId.equals(UserPrefs.getLastMember())) {
            clearAccount();
        }

        // The result reflects state after any clearing above, so a member mismatch always yields
        // the lookup for the emptied user name.
        return getAccount12306() != null;
    }

}
