/*
 * Lays out children in rows that wrap when the next child no longer fits, with each row as tall as
 * its tallest child including vertical margins. onMeasure sums the row heights and takes the
 * widest row to size the view. onLayout regroups the children into the shared lineViews and
 * lineHeights lists, then places them row by row from the top-left padding corner. With
 * setIfOneLine(true), layout stops at the first child that would wrap.
 */
package com.qualerel.go.project.internalflight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps children left to right into lines. A new line starts when the next child plus its
 * horizontal margins no longer fits. Children given no MarginLayoutParams (from XML, or added
 * without or with plain LayoutParams) get MarginLayoutParams here, which the casts below rely on.
 */
public class FlowLayout extends ViewGroup {

	private boolean	oneLine = false;
	/**
	 * Parallel lists rebuilt at the start of each onLayout: entry i of lineViews holds the
	 * children of row i, and entry i of lineHeights holds that row's height with margins.
	 */
	private List<List<View>> lineViews;
	private List<Integer> lineHeights;

	public FlowLayout(Context context) {
		super(context);
		lineViews = new ArrayList<List<View>>();
		lineHeights = new ArrayList<Integer>();
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		lineViews = new ArrayList<List<View>>();
		lineHeights = new ArrayList<Integer>();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		lineViews.clear();
		lineHeights.clear();

		int width = getWidth();

		int lineWidth = 0;
		int lineHeight = 0;

		List<View> lineList = new ArrayList<View>();

		int cCount = getChildCount();

		for (int i = 0; i < cCount; i++) {
			View child = getChildAt(i);

			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

			int cWidth = child.getMeasuredWidth();
			int cHeight = child.getMeasuredHeight();

			// Example with width 300, no margins and children 120, 120 and 100 px wide: 240 fits,
			// but 240 + 100 = 340 does not, so the third child opens row two. Outside one-line
			// mode, a first child wider than the view first closes an empty row of height 0.
			if (lineWidth + cWidth + lp.leftMargin + lp.rightMargin > width) {
				// in one-line mode an overflowing child ends the first line and is not laid out
				if(this.oneLine){
					break;
				}
				lineHeights.add(lineHeight);
				lineViews.add(lineList);

				lineWidth = 0;
				lineHeight = cHeight + lp.topMargin + lp.bottomMargin;

				lineList = new ArrayList<View>();
			}
			lineWidth += cWidth + lp.leftMargin + lp.rightMargin;
			lineHeight = Math.max(lineHeight, cHeight + lp.topMargin + lp.bottomMargin);

			lineList.add(child);
		}

		// The row still open when the loop ends is added here. In one-line mode this is the first
		// row, and the children after the break get no layout call, so they keep their previous
		// bounds.
		lineHeights.add(lineHeight);
		lineViews.add(lineList);
		int left = 0;
		int top = 0;

		int lineNum = lineViews.size();

		for (int i = 0; i < lineNum; i++) {
			lineList = lineViews.get(i);
			lineHeight = lineHeights.get(i);

			int cCounts = lineList.size();
			left = 0;

			for (int j = 0; j < cCounts; j++) {
				View child = lineList.get(j);

				if (child.getVisibility() == View.GONE) {
					continue;
				}

				MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

				// Positions are offsets within the row plus the view's left and top padding, so
				// every row starts at the left padding.
				int lc = left + lp.leftMargin + getPaddingLeft();
				int tc = top + lp.topMargin + getPaddingTop();
				int rc = lc + child.getMeasuredWidth();
				int bc = tc + child.getMeasuredHeight();

				child.layout(lc, tc, rc, bc);

				left += child.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;
			}

			top += lineHeight;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

		int width = 0;
		int height = getPaddingTop() + getPaddingBottom();

		int lineWidth = 0;
		int lineHeight = 0;

		int cCount = getChildCount();

		for (int i = 0; i < cCount; i++) {
			View child = getChildAt(i);

			measureChild(child, widthMeasureSpec, heightMeasureSpec);

			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

			// This break test uses the spec width less horizontal padding. On a break, the
			// finished row's width and height are committed, and the child starts the next row.
			if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
				width = Math.max(width, lineWidth);
				lineWidth = childWidth;
				height += lineHeight;
				lineHeight = childHeight;
			} else {
				lineWidth += childWidth;
				lineHeight = Math.max(lineHeight, childHeight);
			}

			// The open row is committed after the last child. Example with AT_MOST 300, no padding
			// and rows of 240 by 40 and 100 by 30: the view measures 240 by 70. With no children
			// this never runs, so the size comes from padding and the suggested minimum.
			if (i == cCount - 1) {
				width = Math.max(width, lineWidth);
				height += lineHeight;
			}
		}

		setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : Math.max(width, getSuggestedMinimumWidth()), modeHeight == MeasureSpec.EXACTLY ? sizeHeight : Math.max(height, getSuggestedMinimumHeight()));
	}

	public void setIfOneLine(boolean isOneLine){
		this.oneLine = isOneLine;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		return new MarginLayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(LayoutParams p) {
		return p instanceof MarginLayoutParams;
	}
}
