/*
 * Lays out its children as a vertical stack of rows, each as wide as seven equal cells. Measure
 * divides the available width by seven and gives the first child (the week-day row) at most one
 * cell's height. Every other visible row gets exactly one cell's height, and the visible heights
 * are summed. Layout then stacks the children in order, each placed below the previous by its
 * measured height.
 */
package com.qualerel.go.module.calendar.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CalendarGridView extends ViewGroup {
	protected final Paint dividerPaint = new Paint();

	public CalendarGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dividerPaint.setColor(0xFFFF0000);
	}

	@Override
	public void addView(View child, int index, LayoutParams params) {
		super.addView(child, index, params);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int leftMargin = l;
		int childTop = 0;
		int childCount = getChildCount();

		for (int i = 0; i < childCount; i++) {
			View child = this.getChildAt(i);
			int childHeight = child.getMeasuredHeight();
			child.layout(leftMargin, childTop, r, childTop + childHeight);
			childTop += childHeight;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer division rounds the width down to a multiple of seven. For example, 360 gives
		// 51px cells and 357px rows.
		int cellWidthSpec = MeasureSpec.getSize(widthMeasureSpec) / 7;
		int widthSpec = cellWidthSpec * 7;
		int cellWidth = MeasureSpec.makeMeasureSpec(widthSpec, MeasureSpec.EXACTLY);
        int cellHeight = MeasureSpec.makeMeasureSpec(cellWidthSpec, MeasureSpec.EXACTLY);
		int childCount = getChildCount();
		int height = 0;
		for (int i = 0; i < childCount; i++) {
			View child = this.getChildAt(i);
			// Hidden children are neither measured nor added to the total height.
			if (child.getVisibility() != VISIBLE) {
				continue;
			}
            if (i == 0) {
				//星期行
				measureChild(child, cellWidth,
                        MeasureSpec.makeMeasureSpec(cellWidthSpec, MeasureSpec.AT_MOST));
            } else {
				measureChild(child, cellWidth, cellHeight);
            }
			height += child.getMeasuredHeight();
		}
		// The reported width is two pixels more than the rows, e.g. 359 for a 357px row.
		setMeasuredDimension(widthSpec+2, height);
	}
}
