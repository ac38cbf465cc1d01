/*
 * Edit text that shows a clear icon while it is focused and holds more than thresholdLength
 * characters; tapping the icon empties the text. Focus changes and text changes both recheck this
 * same condition to show or hide the icon.
 */
package com.qualerel.widget.edittext;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

public class AutoClearEditText extends AutoNotifyEditText {

    /**
     * Defaults to 0, so any non-empty focused text shows the icon. With 3, a fourth character is
     * needed.
     */
    private int thresholdLength;

    public AutoClearEditText(Context context) {

        super(context);
    }

    public AutoClearEditText(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public AutoClearEditText(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    @Override
    protected boolean shouldShowIcon() {

        return getText().length() > thresholdLength && isFocused();
    }

    @Override
    protected void onIconClick() {

        // Clearing the text triggers onTextChanged, which hides the icon because the length drops
        // to zero.
        setText(null);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {

        if (gainFocus && getText().length() > thresholdLength) {
            showIcon();
        } else {
            hideIcon();
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

        if (text.length() > thresholdLength && isFocused()) {
            showIcon();
        } else {
            hideIcon();
        }
    }

    public void setThresholdLength(int length) {

        this.thresholdLength = length;
    }

}
