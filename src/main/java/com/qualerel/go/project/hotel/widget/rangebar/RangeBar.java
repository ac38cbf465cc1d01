/*
 * Draws a horizontal bar with one tick per index and two thumbs that mark a range of ticks,
 * drawing the part between them in the connecting color. A touch picks the tick nearest its x
 * position, and the thumb chosen on the down event follows it. setThumbIndices clamps the indices
 * and notifies the listener, and both the touch handling and outside callers go through it.
 */
package com.qualerel.go.project.hotel.widget.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 价格区间选择条：刻度对应 labels 的下标，左右两个滑块吸附到刻度上，变化时回调 onIndexChanged。
 */
public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onIndexChanged(RangeBar rangeBar, int leftIndex, int rightIndex);
    }

    private final String[] labels;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts as the label count but can be changed by setTickCount. Drawing stops at whichever of
     * the two is smaller.
     */
    private int tickCount;
    private int barColor = Color.LTGRAY;
    private int connectingLineColor = Color.BLUE;
    private float connectingLineWeight = 1.0f;
    private int leftIndex;
    private int rightIndex;
    /**
     * Decided once on ACTION_DOWN and reused for the move events that follow, so one gesture
     * always moves the same thumb.
     */
    private boolean draggingLeft;
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context, String[] labels) {
        super(context);
        this.labels = labels == null ? new String[0] : labels;
        this.tickCount = this.labels.length;
        // Both thumbs start at the ends, so the whole range is selected. With no labels the right
        // thumb starts at 0.
        this.rightIndex = Math.max(0, tickCount - 1);
        setMinimumHeight((int) (64 * context.getResources().getDisplayMetrics().density));
    }

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
        setThumbIndices(leftIndex, Math.min(rightIndex, tickCount - 1));
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
        invalidate();
    }

    public void setConnectingLineColor(int connectingLineColor) {
        this.connectingLineColor = connectingLineColor;
        invalidate();
    }

    public void setConnectingLineWeight(float connectingLineWeight) {
        this.connectingLineWeight = connectingLineWeight;
        invalidate();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /** 设置左右滑块所在刻度，并回调监听（弹窗据此记下初始价格区间） */
    public void setThumbIndices(int left, int right) {
        // Keeps 0 <= left <= right <= tickCount - 1. For example, with 5 ticks, (3, 9) gives left
        // 3 and right 4, and (3, 1) gives left 3 and right 3.
        leftIndex = Math.max(0, left);
        rightIndex = Math.max(leftIndex, Math.min(right, tickCount - 1));
        invalidate();
        if (listener != null) {
            listener.onIndexChanged(this, leftIndex, rightIndex);
        }
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    private float tickX(int index) {
        float pad = getHeight() / 4f;
        float width = getWidth() - 2 * pad;
        // Leaves a quarter of the height as padding on each side. For example, width 400 and
        // height 80 give pad 20 and an inner width of 360, so with 5 ticks index 2 sits at 20 +
        // 180 = 200. A single tick sits at pad.
        return tickCount <= 1 ? pad : pad + width * index / (tickCount - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(barColor);
        paint.setStrokeWidth(connectingLineWeight * 2);
        canvas.drawLine(tickX(0), y, tickX(tickCount - 1), y, paint);
        paint.setColor(connectingLineColor);
        canvas.drawLine(tickX(leftIndex), y, tickX(rightIndex), y, paint);
        // The thumb radius is a third of half the height, so thumbs grow with the view's height.
        canvas.drawCircle(tickX(leftIndex), y, y / 3, paint);
        canvas.drawCircle(tickX(rightIndex), y, y / 3, paint);
        paint.setTextSize(y / 3);
        paint.setColor(barColor);
        for (int i = 0; i < tickCount && i < labels.length; i++) {
            // Each label is centered under its tick, with its baseline 2 pixels above the bottom
            // edge.
            canvas.drawText(labels[i], tickX(i) - paint.measureText(labels[i]) / 2, getHeight() - 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int nearest = 0;
        // The comparison is strict, so when two ticks are equally close the lower index wins.
        for (int i = 1; i < tickCount; i++) {
            if (Math.abs(tickX(i) - event.getX()) < Math.abs(tickX(nearest) - event.getX())) {
                nearest = i;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Picks the thumb closer to the touched tick, and a tie goes to the right thumb. When
            // both thumbs sit on the same tick, the left one moves unless that tick is 0, where
            // only the right one can go anywhere. For example, left 1, right 3 and a touch on tick
            // 2 is a tie, so the right thumb moves.
            draggingLeft = Math.abs(nearest - leftIndex) < Math.abs(nearest - rightIndex)
                    || (nearest == leftIndex && nearest == rightIndex && nearest > 0);
        }
        // Clamping against the other thumb keeps the two from crossing.
        int left = draggingLeft ? Math.min(nearest, rightIndex) : leftIndex;
        int right = draggingLeft ? rightIndex : Math.max(nearest, leftIndex);
        if (left != leftIndex || right != rightIndex) {
            setThumbIndices(left, right);
            if (listener != null) {
                listener.onIndexChanged(this, leftIndex, rightIndex);
            }
        }
        // Every touch event is consumed, so parents never receive it.
        return true;
    }
}
