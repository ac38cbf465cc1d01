/*
 * A DragViewPager that keeps seven pages on each side of the current one alive and drops any touch
 * gesture whose down event arrives under 250 ms after the previous down.
 */
package com.qualerel.go.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.qualerel.widget.viewpager.DragViewPager;

public final class CustomViewPager extends DragViewPager {

    private long lastDownTime;

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet arributeSet) {
        super(context, arributeSet);

        setOffscreenPageLimit(7);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Swallow a down event that follows the previous one within 250 ms
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            long downTime = ev.getDownTime();
            if (downTime - lastDownTime < 250) {
                // Updated even when swallowing, so taps every 200 ms keep being dropped after the
                // first one.
                lastDownTime = downTime;
                return true;
            }

            lastDownTime = downTime;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }
}
