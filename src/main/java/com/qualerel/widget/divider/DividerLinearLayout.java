/*
 * LinearLayout with no added behaviour; dividers come from the standard LinearLayout attributes.
 */
package com.qualerel.widget.divider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 以 android:divider / showDividers 显示分隔线的 LinearLayout
 */
public class DividerLinearLayout extends LinearLayout {

    /**
     * Only the XML-inflation constructor is provided.
     */
    public DividerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
