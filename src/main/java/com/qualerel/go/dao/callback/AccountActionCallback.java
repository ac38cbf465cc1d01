/*
 * Routes the outcome of an account request to an AccountLoginController. On success, the Account
 * parcelled under "success" goes to onLoginSuccess. Business error codes "1202" and "1203" go to
 * onVerifyError with the code itself. Every other business error, and every general error, passes
 * its description text to onVerifyCodeSent.
 */
package com.qualerel.go.dao.callback;

import android.os.Bundle;
import android.text.TextUtils;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.ResultError;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.launcher.account.control.AccountLoginController;
import com.qualerel.go.module.account.entity.Account;

public final class AccountActionCallback extends SimpleResultHandler {
    private AccountLoginController accountListener;

    public AccountActionCallback(BaseActivity activity, AccountLoginController accountListener) {
        super(activity);
        this.accountListener = accountListener;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        Account account = bundle.getParcelable("success");
        accountListener.onLoginSuccess(account);
    }

    @Override
    public void onBizError(Bundle bundle) {
        // When the response has no "bizError" bundle, nothing is forwarded and the controller is
        // not told of the failure.
        Bundle bizError = bundle.getBundle("bizError");
        if (bizError != null) {
            String code = bizError.getString("code");
            // TextUtils.equals accepts a null code and returns false for it, so a missing code
            // takes the else branch and is reported through onVerifyCodeSent.
            if (TextUtils.equals(code, "1202") || TextUtils.equals(code, "1203")) {
                accountListener.onVerifyError(code);
            } else {
                String desc = bizError.getString("desc");
                accountListener.onVerifyCodeSent(desc);
            }
        }
    }

    @Override
    public void onError(Bundle bundle) {
        ResultError error = bundle.getParcelable("error");
        assert error != null;
        // The controller receives the error description as plain text, the same call used for
        // business errors other than the two verification codes.
        accountListener.onVerifyCodeSent(error.desc);
    }
}
