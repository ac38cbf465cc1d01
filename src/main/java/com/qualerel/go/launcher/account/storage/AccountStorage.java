/*
 * Opens the "account_sp" PrefsStore with the application context, so callers need no Context of
 * their own.
 */
package com.qualerel.go.launcher.account.storage;

import com.qualerel.go.component.application.CustomApplication;
import com.qualerel.utils.storage.PrefsStore;

/**
 * 账户信息存储
 */
public class AccountStorage {
    public static PrefsStore getPrefs() {
        return PrefsStore.open(CustomApplication.getApplication().getApplicationContext(), "account_sp");
    }

}
