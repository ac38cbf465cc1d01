/*
 * Draws one dashed line along the left edge (vertical, the default) or the top edge (horizontal)
 * of the view, in a color looked up from a color resource. Each onDraw builds a fresh Paint and
 * Path. The path starts at (0,0) and ends at the bottom-left or top-right corner, with 5-pixel
 * dashes and 5-pixel gaps. The dash phase is the view's width for vertical lines and its height
 * for horizontal ones.
 */
package com.qualerel.go.module.ordercenter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.qualerel.go.R;

public class DashLineView extends View {
    private Orientation orientation = Orientation.VERTICAL;

    private int colorRes = R.color.main_blue;

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ContextCompat.getColor(getContext(), colorRes));
        Path path = new Path();
        path.moveTo(0, 0);
        if (orientation == Orientation.VERTICAL) {
            path.lineTo(0, getHeight());
        } else {
            path.lineTo(getWidth(), 0);
        }
        /* 创建虚线样式 */
        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5},
                orientation == Orientation.VERTICAL ? getWidth() : getHeight());
        /* 设置线型样式 */
        paint.setPathEffect(effects);
        /* 绘制线 */
        canvas.drawPath(path, paint);
    }

    /**
     * Takes a color resource id, not a color value, because onDraw resolves it with
     * ContextCompat.getColor. Neither setter redraws the view, so a change appears on the next
     * draw.
     */
    public void setColor(int color) {
        colorRes = color;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public enum Orientation {
        HORIZONTAL,
        VERTICAL
    }
}
