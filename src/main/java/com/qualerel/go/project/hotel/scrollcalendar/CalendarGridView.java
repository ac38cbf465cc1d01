/*
 * Holds the rows of a month grid and marks the first row added as the header row. That first child
 * must be a CalendarRowView, or the cast throws ClassCastException.
 */
package com.qualerel.go.project.hotel.scrollcalendar;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qualerel.go.module.calendar.view.CalendarRowView;

public class CalendarGridView extends LinearLayout {
    protected final Paint paint = new Paint();

    public CalendarGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF0000);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only the child added while the layout is empty is flagged; rows added later are left as
        // they are.
        if (getChildCount() == 0) {
            ((CalendarRowView) child).setIsHeaderRow(true);
        }
        super.addView(child, index, params);
    }
}
