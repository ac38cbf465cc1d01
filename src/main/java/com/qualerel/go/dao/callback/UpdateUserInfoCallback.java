/*
 * Starts email verification through AccountInfoController.sendEmailVerify after a user-info update
 * succeeds. The UpdateUserInfoBean is only checked for null, and none of its fields are read.
 * Failures are left to SimpleResultHandler.
 */
package com.qualerel.go.dao.callback;

import android.os.Bundle;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.entity.bean.UpdateUserInfoBean;
import com.qualerel.go.launcher.account.control.AccountInfoController;

public final class UpdateUserInfoCallback extends SimpleResultHandler {
    private AccountInfoController accountControl;

    public UpdateUserInfoCallback(BaseActivity activity, AccountInfoController accountControl) {
        super(activity);
        this.accountControl = accountControl;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        UpdateUserInfoBean updateInfo = bundle.getParcelable("success");
        if (updateInfo != null) {
            accountControl.sendEmailVerify();
        }
    }
}
