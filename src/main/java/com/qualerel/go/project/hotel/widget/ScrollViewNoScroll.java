/*
 * A ScrollView whose touch interception can be switched off through the public interceptFlag
 * string, so that child views keep the gestures.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewNoScroll extends ScrollView {

    public String interceptFlag = "";

    public ScrollViewNoScroll(Context context) {
        super(context);
    }

    public ScrollViewNoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewNoScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the exact string "false" turns interception off; the default empty string and any
        // other value keep ScrollView's normal behaviour.
        if ("false".equals(interceptFlag))
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }

}
