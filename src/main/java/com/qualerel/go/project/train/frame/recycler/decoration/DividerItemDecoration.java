/*
 * RecyclerView decoration that reserves height pixels below each row and paints a rectangle in the
 * paint color into that gap. getItemOffsets and onDraw both ask hasDivider, so the reserved space
 * and the drawing always match. The last row gets no divider unless setDrawLastDivider(true) is
 * called.
 */
package com.qualerel.go.project.train.frame.recycler.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qualerel.go.R;

/**
 * 列表分割线：orientation 1 为纵向列表（行下方画线），高度为 height 像素
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;
    private boolean drawLastDivider;

    public DividerItemDecoration(Context context, int height) {
        this(context, height, R.color.train_line_color);
    }

    public DividerItemDecoration(Context context, int height, int colorRes) {
        this.height = height;
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    public DividerItemDecoration setDrawLastDivider(boolean drawLastDivider) {
        this.drawLastDivider = drawLastDivider;
        // Returns this so the call can be chained onto the constructor.
        return this;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // Example: with 5 items, positions 0 to 3 get a divider and position 4 does not, unless
        // drawLastDivider is set.
        return drawLastDivider || position < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? height : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                // The rectangle spans the child's width and runs from its bottom edge down by
                // height, filling the offset added in getItemOffsets.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
            }
        }
    }
}
