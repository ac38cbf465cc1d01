package com.qualerel.go.module.account.verifycode;

import com.qualerel.go.R;
import com.qualerel.go.widget.InputMask;
import com.qualerel.widget.edittext.AutoClearEditText;

/**
 * Gives a password field the password-style clear icon, on top of the InputMask behaviour.
 */
public class PasswordClearHelper extends InputMask {

    private AutoClearEditText clearEditText;

    public PasswordClearHelper(AutoClearEditText clearEditText) {
        super(clearEditText);
        this.clearEditText = clearEditText;
        this.clearEditText.setIcon(R.drawable.icon_password_delete);
    }
}
