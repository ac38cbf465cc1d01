/*
 * Shows a ProgressDrawable as a fixed-size view. The view sizes itself from the drawable's
 * intrinsic size plus padding, gives the drawable square bounds on layout, and draws it translated
 * and scaled. Because the view is the drawable's callback, drawable invalidations become redraws
 * of this view.
 */
package com.qualerel.go.project.train.view.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉刷新时使用的ProgressView
 */
public class ProgressView extends View {
    private ProgressDrawable progressDrawable;
    //缩放大小
    private float scale = 1;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawable();
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDrawable();
    }

    /**
     * 初始化动画
     */
    private void initDrawable() {
        progressDrawable = new ProgressDrawable(getContext(), this);
        // Registering as callback routes the drawable's invalidateSelf into invalidateDrawable
        // below, which is how its frames reach the screen.
        progressDrawable.setCallback(this);
    }

    @Override
    public void invalidateDrawable(Drawable dr) {
        if (dr == progressDrawable) {
            invalidate();
        } else {
            super.invalidateDrawable(dr);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Restoring to this count keeps the translate and scale from affecting anything drawn
        // later on the canvas.
        final int restoreCount = canvas.save();
        //绘制区域
        Rect bounds = progressDrawable.getBounds();
        // With no padding, the measured width equals the intrinsic width, so the horizontal offset
        // is 0.
        canvas.translate(getPaddingLeft() + (getMeasuredWidth() - progressDrawable.getIntrinsicWidth()) / 2, getPaddingTop());
        // Scaling about the bounds center keeps the drawable in place as it grows or shrinks; at
        // the default of 1 nothing changes.
        canvas.scale(scale, scale, bounds.exactCenterX(), bounds.exactCenterY());
        progressDrawable.draw(canvas);
        canvas.restoreToCount(restoreCount);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int rig, int bot) {
        // Bounds are square, with both sides taken from the intrinsic height, whatever position
        // the parent assigns.
        int size = progressDrawable.getIntrinsicHeight();
        progressDrawable.setBounds(0, 0, size, size);
    }

    @Override
    protected void onMeasure(int widthMSpec, int heightMSpec) {
        // Parent constraints are ignored. For example, an intrinsic size of 40 with 8 padding on
        // each side gives an exact 56 by 56.
        super.onMeasure
                (
                        //宽度模式
                        MeasureSpec.makeMeasureSpec
                                (
                                        progressDrawable.getIntrinsicWidth() + getPaddingLeft() + getPaddingRight(),
                                        MeasureSpec.EXACTLY
                                ),
                        //高度模式
                        MeasureSpec.makeMeasureSpec
                                (
                                        progressDrawable.getIntrinsicHeight() + getPaddingTop() + getPaddingBottom(),
                                        MeasureSpec.EXACTLY
                                )
                );
    }

    public void setColorSchemeColors(int[] colors) {
        progressDrawable.setColorSchemeColors(colors);
        invalidate();
    }

}
