/*
 * Clips its children's drawing to a rounded rectangle the size of the view. onSizeChanged and
 * setCornerRadius rebuild the shared clipPath from rect and cornerRadius, and dispatchDraw applies
 * the path only around drawing the children. The layout's own background is drawn before
 * dispatchDraw and is not clipped. cornerRadius starts at 0, which gives a square clip.
 */
package com.qualerel.go.project.internalflight.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

// 圆角的布局
public class RoundedLayout extends RelativeLayout {

    private Path       clipPath = new Path();
    private RectF      rect     = new RectF();
    private int        cornerRadius;

    public RoundedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Saving and restoring to the saved count limits the clip to the children, so the canvas
        // leaves this method as it came in.
        int saved = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saved);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        rect.set(0, 0, w, h);
        // The radius is read here and in setCornerRadius, so the path holds the current
        // cornerRadius. Example: 200×100 with radius 16 rounds each corner by 16 px.
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        clipPath.close();
    }

    /**
     * Uses rect from the last onSizeChanged. Before the first size change rect is empty, so the
     * path stays empty until onSizeChanged rebuilds it.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        clipPath.reset();
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        clipPath.close();
        invalidate();
    }

}
