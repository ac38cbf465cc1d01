/*
 * Adapts gesture callbacks into tap reports: single taps, and flings short and slow enough to
 * count as taps, go to one OnGestureTapListener together with the view given in setListener.
 */
package com.qualerel.go.project.hotel.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 通用的手势监听，将轻触回调给监听器
 */
public class GestureTapDetector extends GestureDetector.SimpleOnGestureListener {

    /**
     * 手势监听器
     */
    private OnGestureTapListener listener;

    /**
     * 需要响应的view
     */
    private View targetView;

    public void setListener(OnGestureTapListener listener, View targetView) {
        this.listener = listener;
        this.targetView = targetView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null
                || (listener == null && targetView != null)) {// 异常
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        float x1 = e1.getX();
        float x2 = e2.getX();

        float y1 = e1.getY();
        float y2 = e2.getY();

        // A fling counts as a tap when the pointer moved at most 10 px on each axis and the
        // horizontal speed is under 100; vertical speed is not checked. For example, 4 px across
        // and 6 px down at 50 px/s is a tap.
        boolean isStillClick = Math.abs(y1 - y2) <= 10 &&
                Math.abs(x1 - x2) <= 10 &&
                Math.abs(velocityX) < 100;

        if (isStillClick) { // 足够静止的抬起当作点击
            listener.onGestureTap(targetView, e2);
            return true;
        } else {
            // Returning false leaves a real fling unconsumed for other handlers.
            return false;
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (listener != null || targetView == null) {
            listener.onGestureTap(targetView, e);
            return true;
        }
        return super.onSingleTapUp(e);
    }

    /**
     * 手势监听器
     */
    public interface OnGestureTapListener {
        void onGestureTap(View targetView, MotionEvent e);
    }
}
