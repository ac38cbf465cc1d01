/*
 * Password field whose right icon switches between masked and plain text. The icon can always be
 * tapped; onIconClick reads the current transformation, switches to the other mode with its
 * matching icon, and puts the cursor back where the selection ended before the tap. Setting either
 * icon also switches the display to that icon's mode, so whichever setter is called last decides
 * the starting state.
 */
package com.qualerel.widget.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;

public class AutoPwdEditText extends AutoNotifyEditText {

    private Drawable cipherIcon;

    private Drawable plainIcon;

    public AutoPwdEditText(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public AutoPwdEditText(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    public void showPlainText() {

        setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        setIcon(plainIcon);
        showIcon();
    }

    @Override
    protected boolean shouldShowIcon() {

        return true;
    }

    @Override
    protected void onIconClick() {

        TransformationMethod transformation = getTransformationMethod();
        // Both checks compare by identity with the shared instances and use the value read before
        // switching, so at most one branch runs. Any other transformation leaves the mode
        // unchanged.
        if (transformation == HideReturnsTransformationMethod.getInstance()) {
            showCipherText();
        }
        if (transformation == PasswordTransformationMethod.getInstance()) {
            showPlainText();
        }
        // The touch may have moved the cursor, so the selection end from before the tap is
        // restored. The length check keeps it within the text.
        int selectionStart = getPreSelectionEnd();
        if (selectionStart <= getText().length()) {
            setSelection(selectionStart);
        }
    }

    public void showCipherText() {

        setTransformationMethod(PasswordTransformationMethod.getInstance());
        setIcon(cipherIcon);
        showIcon();
    }

    public void setCipherIcon(int resId) {

        setCipherIcon(getResources().getDrawable(resId));
    }

    public void setCipherIcon(Drawable drawable) {

        this.cipherIcon = drawable;
        showCipherText();
    }

    public void setPlainIcon(int resId) {

        setPlainIcon(getResources().getDrawable(resId));
    }

    public void setPlainIcon(Drawable drawable) {

        this.plainIcon = drawable;
        showPlainText();
    }
}
