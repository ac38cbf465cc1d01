/*
 * Turns an edit-type code into the matching edit fragment and places it in the activity's edit
 * container. The int goes through InfoEditType.valueOf. Only USERNAME and EMAIL lead to a
 * fragment. For both, the caller's "temp" string is copied into a new Bundle under "param" before
 * the fragment is built, and any other type leaves the screen unchanged.
 */
package com.qualerel.go.launcher.account.control;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.launcher.account.model.type.InfoEditType;
import com.qualerel.go.launcher.ui.fragment.AccountAlterEmailFragment;
import com.qualerel.go.launcher.ui.fragment.AccountAlterUsernameFragment;

/**
 * Personal information selects edit user information fragment for different types
 */
public final class AccountEditSwitcher {
    private BaseActivity activity;

    public AccountEditSwitcher(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The bundle is read only for the two handled types, so it must be non-null for them. Each
     * call replaces rather than adds, so at most one edit fragment sits in R.id.layout_edit.
     */
    public void switchEditFragment(int type, Bundle bundle) {
        Fragment fragment;
        InfoEditType infoType = InfoEditType.valueOf(type);
        if (infoType == InfoEditType.USERNAME) {
            Bundle param = new Bundle();
            param.putString("param", bundle.getString("temp"));
            fragment = AccountAlterUsernameFragment.newInstance(param);
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_edit, fragment).commit();
        } else if (infoType == InfoEditType.EMAIL) {
            Bundle param = new Bundle();
            param.putString("param", bundle.getString("temp"));
            fragment = AccountAlterEmailFragment.newInstance(param);
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_edit, fragment).commit();
        }

    }
}
