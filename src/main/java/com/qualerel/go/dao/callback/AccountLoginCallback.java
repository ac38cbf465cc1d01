/*
 * Loads an Account into an AccountInfoController on success. A business error or a general error
 * instead shows a dialog with the server's description, whose right button finishes the activity.
 * Because setCancelOnOutside(false) is applied, a tap outside the dialog does not dismiss it.
 */
package com.qualerel.go.dao.callback;

import android.os.Bundle;
import android.view.View;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.ResultError;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.launcher.account.control.AccountInfoController;
import com.qualerel.go.module.account.entity.Account;
import com.qualerel.widget.helper2.DialogFactory;

public final class AccountLoginCallback extends SimpleResultHandler {
    private AccountInfoController accountControl;

    public AccountLoginCallback(BaseActivity activity, AccountInfoController accountControl) {
        super(activity);
        this.accountControl = accountControl;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        Account account = bundle.getParcelable("success");
        if (account != null) {
            accountControl.updateAccount(account);
        }
    }

    @Override
    public void onBizError(Bundle bundle) {
        Bundle bizError = bundle.getBundle("bizError");
        // A response without a "bizError" bundle shows no dialog, and the activity stays open.
        if (bizError != null) {
            String desc = bizError.getString("desc");
            DialogFactory.createWithRightButton(activity, desc, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishing the activity is the only action the dialog offers after a failed
                    // request.
                    activity.finish();
                }
            }).setCancelOnOutside(false).show();
        }
    }

    @Override
    public void onError(Bundle bundle) {
        ResultError error = bundle.getParcelable("error");
        // A null ResultError shows nothing, and the screen stays open.
        if (error != null) {
            String desc = error.desc;
            // This is the same dialog as in onBizError, but its text comes from ResultError.desc
            // instead of the "desc" string in the bizError bundle.
            DialogFactory.createWithRightButton(activity, desc, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            }).setCancelOnOutside(false).show();
        }
    }
}
