/*
 * Binds the email input into AccountAlterEmailFragment. The constructor finds the required view by
 * id, casts it to AutoClearEditText and stores it in mEditEmail. unbind nulls the field and throws
 * IllegalStateException on a second call.
 */
package com.qualerel.go.launcher.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.widget.edittext.AutoClearEditText;

public final class AccountAlterEmailFragment_ViewBinding implements Unbinder {
    private AccountAlterEmailFragment target;

    public AccountAlterEmailFragment_ViewBinding(AccountAlterEmailFragment target, View source) {
        this.target = target;

        target.mEditEmail = Utils.findRequiredViewAsType(source, R.id.account_alter_email_input, "field 'mEditEmail'", AutoClearEditText.class);
    }

    @Override
    public void unbind() {
        AccountAlterEmailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditEmail = null;
    }
}
