/*
 * Saves a successfully fetched Account through AboutMeController.saveAccountInfo, passing along
 * the activity held by SimpleResultHandler. A null account is dropped without notice. No error
 * callbacks are overridden, so failures are handled only by the base class.
 */
package com.qualerel.go.dao.callback;

import android.os.Bundle;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.launcher.account.control.AboutMeController;
import com.qualerel.go.module.account.entity.Account;

public final class AccountDelegateCallback extends SimpleResultHandler {
    private AboutMeController accountCallback;

    public AccountDelegateCallback(BaseActivity activity, AboutMeController accountCallback) {
        super(activity);
        this.accountCallback = accountCallback;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        Account account = bundle.getParcelable("success");
        if (account != null) {
            accountCallback.saveAccountInfo(activity, account);
        }
    }
}
