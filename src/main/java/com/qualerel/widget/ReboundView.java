/*
 * Wraps a child layout and shrinks it to scale on touch down, then animates it back to full size
 * on release or cancel. The event still goes on to RelativeLayout's own onTouchEvent, so normal
 * touch handling runs alongside the animation.
 */
package com.qualerel.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 按钮弹性效果，使用时将你的布局放入本视图中即可。
 *
 */
public class ReboundView extends RelativeLayout {
    private float scale = 0.9f;
    private long narrowingDuration = 150;
    private long wideningDuration = 150;

    public ReboundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Separate animators for X and Y share one duration, so the view shrinks evenly
                // about its pivot.
                ObjectAnimator.ofFloat(this, "scaleX", 1f, scale).setDuration(narrowingDuration).start();
                ObjectAnimator.ofFloat(this, "scaleY", 1f, scale).setDuration(narrowingDuration).start();
                break;
            }
            //手指松开或事件取消
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                ObjectAnimator.ofFloat(this, "scaleX", scale, 1f).setDuration(wideningDuration).start();
                ObjectAnimator.ofFloat(this, "scaleY", scale, 1f).setDuration(wideningDuration).start();
                break;
            }
            default: {
                break;
            }
        }

        return super.onTouchEvent(event);
    }

    public void setNarrowingDuring(long during) {
        narrowingDuration = during;
    }

    /**
     * Takes effect at the next touch; a value above 1 makes the view grow instead of shrink.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setWideningDuring(long during) {
        wideningDuration = during;
    }
}
