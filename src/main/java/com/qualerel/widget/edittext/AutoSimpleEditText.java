/*
 * Edit text whose icon can always be tapped but does nothing on its own; any action comes from a
 * listener set with setIconClickListener.
 */
package com.qualerel.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;

public class AutoSimpleEditText extends AutoNotifyEditText {

    public AutoSimpleEditText(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public AutoSimpleEditText(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    @Override
    protected boolean shouldShowIcon() {
        return true;
    }

    /**
     * Left empty, so a tap only reaches the icon click listener and the normal click handling.
     */
    @Override
    protected void onIconClick() {

    }
}
