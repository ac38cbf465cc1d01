/*
 * Draws a vertical picker. The selected item sits in a band between two grey lines in the middle,
 * with its neighbours above and below. Each full row height of vertical finger travel moves the
 * selection by one item through setCurrentItem, which also triggers the redraw.
 */
package com.qualerel.widget.wheelcascade;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

/**
 * 竖直滚轮：以当前项为中心画出 visibleItems 行文字，上下拖动一行高度切换一项
 */
public class WheelView extends AbstractWheel {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemHeight;
    /**
     * Finger position where the not yet consumed part of the current drag begins.
     */
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        linePaint.setColor(Color.LTGRAY);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred height is one row per visible item: 40dp at density 3 gives 120px rows, so 5
        // items want 600px, and the parent's spec may still override this.
        int height = resolveSize(itemHeight * visibleItems, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null) {
            return;
        }
        int centerTop = (getHeight() - itemHeight) / 2;
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
        // Draws one extra row past half the visible count on each side, so with 5 visible items
        // rows current-3 to current+3 are drawn and clipped at the edges. Indexes outside the
        // adapter give null and are skipped.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            String text = viewAdapter.getText(i);
            if (text == null) {
                continue;
            }
            textPaint.setColor(i == currentItem ? Color.BLACK : Color.GRAY);
            // Centres the text in its row. Ascent is negative, so with a 120px row, ascent -45 and
            // descent 12, the baseline falls 76.5px below the row top.
            float baseline = centerTop + (i - currentItem) * itemHeight + (itemHeight - textPaint.ascent() - textPaint.descent()) / 2;
            canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps scrolling parents from taking the vertical drag, and returning true keeps
                // the move events coming here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Truncates toward zero, so only whole rows count. With 120px rows, a drag up from
                // 500 to 250 gives 2 steps and moves the selection forward by two.
                int steps = (int) ((lastY - event.getY()) / itemHeight);
                if (steps != 0) {
                    // Advances the start by the rows used, keeping the 10px remainder from that
                    // example for the next move.
                    lastY -= steps * itemHeight;
                    int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
                    // Clamps to the first and last item. With no items the target is 0, which
                    // setCurrentItem ignores.
                    setCurrentItem(Math.max(0, Math.min(count - 1, currentItem + steps)));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
