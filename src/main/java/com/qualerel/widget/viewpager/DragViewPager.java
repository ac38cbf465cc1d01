/*
 * A ViewPager whose finger paging can be switched off while programmatic paging keeps working.
 */
package com.qualerel.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止手指拖动翻页的 ViewPager（setCurrentItem 仍可翻页）
 */
public class DragViewPager extends ViewPager {

    /**
     * Starts as true, so the pager behaves like a normal ViewPager until setCanDrag(false).
     */
    private boolean canDrag = true;

    public DragViewPager(Context context) {
        super(context);
    }

    public DragViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When dragging is off, the short circuit skips ViewPager's touch logic entirely, so the
        // pager neither takes touches from its children nor consumes its own.
        return canDrag && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canDrag && super.onTouchEvent(ev);
    }
}
