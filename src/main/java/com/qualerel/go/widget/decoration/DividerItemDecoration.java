/*
 * Draws a drawable divider between neighbouring items of a RecyclerView that uses a
 * LinearLayoutManager. getItemOffsets reserves the divider's intrinsic width or height in front of
 * every item except adapter position 0, and stores the layout orientation in a field. onDraw reads
 * that stored orientation to choose between vertical and horizontal dividers, so the two methods
 * share state through it. Each draw pass paints a divider after every visible child except the
 * last.
 */
package com.qualerel.go.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 自定义分割线
 *
 *         注意：使用该分割线后item之间会留有分割线宽度的空白
 */
public final class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Its intrinsic width or height is both the gap reserved in getItemOffsets and the thickness
     * painted in onDraw.
     */
    private Drawable divider;
    /**
     * Set only in getItemOffsets for items other than position 0; until then it keeps its default
     * value.
     */
    private int orientation;


    public DividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    /**
     * LinearLayoutManager为horizontal时绘制纵向divider.
     */
    private void drawVerticalDividers(Canvas c, RecyclerView parent) {
        // Vertical dividers span the parent's full height inside its top and bottom padding.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        // Stops one short so no divider trails the last visible child.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts just past the child's right margin, filling the left gap reserved for the
            // next item; a child right of 200 with margin 8 and a 2 px drawable gives bounds 208
            // to 210.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * LinearLayoutManager为vertical时绘制横向divider.
     */
    private void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        // Horizontal dividers span the parent's width inside its left and right padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts just below the child's bottom margin; bottom 300 with margin 4 and a 1 px
            // drawable gives bounds 304 to 305.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }


    /**
     * 确定每个item的偏移（第一个item除外），并记录排列方向
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Position 0 gets no offset, so each gap sits before a later item, where the draw methods
        // paint after the item before it.
        int position = parent.getChildAdapterPosition(view);
        if (position != 0) {
            //判断当前构成每个item的是VERTICAL排列还是HORIZONTAL排列
            orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                //设置偏移的距离
                outRect.left = divider.getIntrinsicWidth();
            } else if (orientation == LinearLayoutManager.VERTICAL) {
                //设置偏移的距离
                outRect.top = divider.getIntrinsicHeight();
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Uses the orientation captured during layout, so drawing follows whatever getItemOffsets
        // last saw.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            drawVerticalDividers(c, parent);
        } else if (this.orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontalDividers(c, parent);
        }
    }

}
