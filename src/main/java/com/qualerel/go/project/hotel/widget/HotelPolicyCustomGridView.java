/*
 * A GridView that measures every row at full height and does not handle touches on the grid
 * itself, so it can sit inside a scrolling parent.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class HotelPolicyCustomGridView extends GridView {
    public HotelPolicyCustomGridView(Context context) {
        super(context);
    }

    public HotelPolicyCustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotelPolicyCustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning false from both touch methods leaves the events unconsumed, so the grid itself
     * never scrolls.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /*
     * 高度按 AT_MOST 测量，使所有行都完全展开
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE>>2 fits the size bits, since a MeasureSpec stores its mode in the top two
        // bits; with AT_MOST, GridView then sizes itself to fit all rows.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
