/*
 * Draws a row of index indicator dots from two drawable bitmaps: one for the selected index and
 * one for every other index. setTotal sizes the view from the dot size, dot count and spacing.
 * setSelectIndex triggers a redraw, and onDraw paints the dots left to right, centered vertically.
 */
package com.qualerel.widget;

import com.qualerel.go.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Description:索引指示点视图
 *
 */
@NBSInstrumented
public class IndexedImagesView extends View {

    private Canvas canvas;
    private Bitmap activeBitmap, inactiveBitmap;
    private int viewWidth, viewHeight;
    private int total;
    private int indicatorWidth, indicatorHeight;
    private int selectIndex = 0;
    private int space = 8;
    private    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
            .WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    Paint paint = new Paint();
    private Context context;

    public IndexedImagesView(Context context) {
        super(context);
        this.context = context;
        loadBitmaps(context);
    }

    public IndexedImagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadBitmaps(context);
    }

    /**
     * Dot i's left edge is i * (indicatorWidth + space), so 10-pixel dots with space 8 sit at 0,
     * 18 and 36. Each dot is centered vertically by (viewHeight - indicatorHeight) / 2.
     */
    private void drawIndicators(int selectIndex) {
        for (int i = 0; i < total; i++) {
            if (i == selectIndex)
                canvas.drawBitmap(activeBitmap, (indicatorWidth + space) * i, (viewHeight - indicatorHeight) / 2,
                        paint);
            else
                canvas.drawBitmap(inactiveBitmap, (indicatorWidth + space) * i, (viewHeight - indicatorHeight) / 2,
                        paint);
        }
    }

    private void loadBitmaps(Context context) {
        activeBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.tcw__icon_point);
        inactiveBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.tcw__icon_point_light);
        // Layout uses the inactive bitmap's size for every dot, including the active one.
        indicatorWidth = inactiveBitmap.getWidth();
        indicatorHeight = inactiveBitmap.getHeight();
        setLayoutParams(layoutParams);
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public int getTotal() {
        return total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawIndicators draws onto this stored canvas, so it may only run from inside onDraw; the
        // real height replaces the computed one for centering.
        this.canvas = canvas;
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
        drawIndicators(selectIndex);
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        invalidate();
    }

    /**
     * Dot positions change at the next draw, but only setTotal recomputes the view width, so set
     * the spacing before setTotal.
     */
    public void setSpace(int space) {
        this.space = space;
    }

    public void setTotal(int total) {
        this.total = total;

        // Three 10-pixel dots with space 8 give a width of 3*10 + 8*2 = 46; the height is twice
        // one dot's height.
        this.viewWidth = indicatorWidth * total + space * (total - 1);
        this.viewHeight = indicatorHeight * 2;

        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;
        setLayoutParams(layoutParams);
    }
}
