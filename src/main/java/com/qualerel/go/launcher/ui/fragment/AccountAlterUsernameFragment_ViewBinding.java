/*
 * Binds the username input into AccountAlterUsernameFragment. The constructor finds the required
 * view by id, casts it to AutoClearEditText and stores it in mEditUsername. unbind nulls the field
 * and throws IllegalStateException if called a second time.
 */
package com.qualerel.go.launcher.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.widget.edittext.AutoClearEditText;

public final class AccountAlterUsernameFragment_ViewBinding implements Unbinder {
    private AccountAlterUsernameFragment target;

    public AccountAlterUsernameFragment_ViewBinding(AccountAlterUsernameFragment target, View source) {
        this.target = target;

        target.mEditUsername = Utils.findRequiredViewAsType(source, R.id.account_alter_nickname_input, "field 'mEditUsername'", AutoClearEditText.class);
    }

    @Override
    public void unbind() {
        AccountAlterUsernameFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditUsername = null;
    }
}
