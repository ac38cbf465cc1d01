/*
 * Hands the Account parcelled under "success" to AccountInfoController.bindAccount once a request
 * succeeds. A null result is skipped silently. Business and general errors are not overridden, so
 * they get only SimpleResultHandler's handling.
 */
package com.qualerel.go.dao.callback;

import android.os.Bundle;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.launcher.account.control.AccountInfoController;
import com.qualerel.go.module.account.entity.Account;

public final class AccountSuccessCallback extends SimpleResultHandler {
    private AccountInfoController accountControl;

    public AccountSuccessCallback(BaseActivity activity, AccountInfoController accountControl) {
        super(activity);
        this.accountControl = accountControl;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        Account account = bundle.getParcelable("success");
        if (account != null) {
            accountControl.bindAccount(account);
        }
    }
}
