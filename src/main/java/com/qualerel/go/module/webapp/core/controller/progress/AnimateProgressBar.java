/*
 * Thin gradient bar that draws page-load progress as a fraction of its width, driven by a single
 * ValueAnimator. Explicit progress targets animate forward in 300 ms. When such a step ends, the
 * bar keeps crawling slowly toward 99 so it never looks stalled. Reaching 100 snaps the bar back
 * to 0, which hides it and ends the crawl. The cancelling flag separates deliberate cancels from
 * natural ends, so a cancel never restarts the crawl.
 */
package com.qualerel.go.module.webapp.core.controller.progress;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.qualerel.go.R;

/**
 * 动态增长的ProgressBar 每将超出100直接抛弃 开始下一轮变化
 */

public class AnimateProgressBar extends View implements Animator.AnimatorListener,
        ValueAnimator.AnimatorUpdateListener {
    private Drawable progressDrawable;
    private ValueAnimator animator;
    /**
     * Percentage from 0 to 100 currently drawn; 0 draws nothing.
     */
    private float progress;
    /**
     * True only while cancelAnimation runs, because cancel() also fires onAnimationEnd, which
     * would otherwise restart the crawl.
     */
    private boolean cancelling;
    private int height = 5;

    public AnimateProgressBar(Context context) {
        this(context, null);
    }

    public AnimateProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimateProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        progressDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{getResources().getColor(R.color.main_blue_40), getResources().getColor(R.color.main_blue)});
        animator = new ValueAnimator();
        animator.setFloatValues(0, 0);
        animator.addUpdateListener(this);
        animator.addListener(this);
    }

    private void cancelAnimation() {
        cancelling = true;
        if (animator.isRunning()) {
            animator.cancel();
        }
        cancelling = false;
    }

    public void resetProgress() {
        setProgress(0, false);
    }

    /**
     * Crawls from destPos to 99 at 200 ms per point; from 40 that is 59 × 200 = 11800 ms. At 99 or
     * above nothing starts.
     */
    public void animateTo(float destPos) {
        if (destPos >= 99) {
            return;
        }
        animator.setFloatValues(destPos, 99);
        animator.setDuration((99 - (int) destPos) * 200);
        animator.start();
    }

    public void setProgress(int currentProgress, boolean animate) {
        if (currentProgress < 0 || currentProgress > 100) {
            return;
        }
        if (animate) {
            // Only forward moves are animated, starting from where the bar is now; a target at or
            // below the current animated value is ignored.
            if (currentProgress > (Float) animator.getAnimatedValue()) {
                cancelAnimation();
                animator.setFloatValues((Float) animator.getAnimatedValue(), currentProgress);
                animator.setDuration(300);
                animator.start();
            }
        } else {
            // The non-animated path jumps straight to the value and stops any crawl.
            cancelAnimation();
            progress = currentProgress;
            invalidate();
        }
    }

    public float getProgess() {
        return progress;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Restarts the crawl from the value just reached after a forward step. It is skipped
        // during a cancel or when the bar sits at 0, after a reset or after hitting 100.
        if (!cancelling && progress != 100 && progress != 0) {
            animateTo((Float) animator.getAnimatedValue());
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float animatePos = (Float) animation.getAnimatedValue();
        if (animatePos == progress) {
            return;
        }
        // Hitting 100 clears the bar instead of leaving it full.
        progress = animatePos == 100 ? 0 : animatePos;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Listeners are removed before cancel so the end callback fired by cancel cannot restart
        // the crawl on a detached view.
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
        animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a width of 1080 px at progress 50 fills 540 px, and the bar is height px
        // tall.
        progressDrawable.setBounds(0, 0, (int) (getMeasuredWidth() * progress / 100), height);
        progressDrawable.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
