/*
 * Image view that lets the user pan, pinch-zoom and double-tap-zoom a picture behind a fixed crop
 * region. The displayed image uses drawMatrix, rebuilt as baseMatrix (the fit computed at layout)
 * followed by suppMatrix (all user gestures). Touches go to TouchGestureHandler, which posts
 * translations and scales onto suppMatrix; double taps start a ScaleAnimator that steps the scale
 * frame by frame. After each change, updateMatrix shifts the image so its edges line up with the
 * crop region and then applies the product. setCropRegionSize must be called before a layout pass
 * with a drawable, because fitting reads the region.
 */
package com.qualerel.go.module.photopick.crop;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class CropImageView extends AppCompatImageView implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * 三个矩阵，九个数值(3*3)
     * baseMatrix:矩阵--一开始加载，设置默认的居中与放大
     * suppMatrix:矩阵--产生缩放和平移的矩阵
     * drawMatrix:矩阵--真正应用到图片的矩阵，前两者的乘积
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch buffer that getScale fills with suppMatrix's nine values.
     */
    private final float[] matrixValues = new float[9];

    /**
     * Reused output of getDisplayRect; every call returns this same instance.
     */
    private final RectF displayRect = new RectF();

    private TouchGestureHandler gestureHandler;
    private ScaleAnimator scaleAnimator;

    /**
     * Crop area in view coordinates, read by fitting and clamping, so it must be set before
     * layout.
     */
    private Rect cropRegion;

    /**
     * These scales are suppMatrix factors on top of the base fit, so 1.0 means the image just
     * covers the crop region.
     */
    private float minScale = 1.0f;
    private float midScale = 2.0f;
    private float maxScale = 4.0f;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // MATRIX scale type makes the view draw through setImageMatrix, which every transform here
        // relies on.
        super.setScaleType(ImageView.ScaleType.MATRIX);
        // important
        setOnTouchListener(this);

        // onTouch forwards every event to this handler.
        gestureHandler = new TouchGestureHandler(context);
    }

    /**
     * Requesting layout leads to onGlobalLayout, which refits the image to the new region.
     */
    public void setCropRegionSize(Rect boundRect) {
        this.cropRegion = boundRect;
        requestLayout();
        invalidate();
    }

    /**
     * Zoom limits are in suppMatrix units; the int argument is widened to float.
     */
    public void setMaxScale(int maxScale) {
        this.maxScale = maxScale;
    }

    public void setMidScale(int midScale) {
        this.midScale = midScale;
    }

    public void setMinScale(int minScale) {
        this.minScale = minScale;
    }

    /**
     * fits image in the center of the crop region, translate, and scale according to the original
     * Drawable.
     */
    private void fitToCropRegion() {
        Drawable d = getDrawable();
        if (null != d) {
            int width = d.getIntrinsicWidth();
            int height = d.getIntrinsicHeight();
            float scale;
            final int dw = cropRegion.right - cropRegion.left;
            final int dh = cropRegion.bottom - cropRegion.top;
            // Takes the larger ratio so the image covers the region on both axes. Example: a
            // 1000x500 image in a 400x400 region gives max(0.4, 0.8) = 0.8, i.e. 800x320 becomes
            // 800x400.
            scale = Math.max((float) dw / (float) width, (float) dh / (float) height);
            baseMatrix.postScale(scale, scale);
            // Centres the scaled image on the region: with left 0 and right 400, the x offset is
            // (400 - 800) / 2 = -200.
            baseMatrix.postTranslate((cropRegion.right + cropRegion.left - width * scale) / 2F, (cropRegion.bottom + cropRegion.top - height * scale) / 2F);

            // Only called after onGlobalLayout resets suppMatrix, so drawMatrix equals baseMatrix
            // here.
            applyMatrix();
        }
    }

    private void postFrame(View view, Runnable frameTask) {
        // Reposts the task about 16 ms later, roughly 60 frames a second.
        view.postDelayed(frameTask, 1000 / 60);
    }

    private void resetMatrices() {
        suppMatrix.reset();
        baseMatrix.reset();
        drawMatrix.reset();
    }

    private void applyMatrix() {
        // Order matters: the base fit comes first, then user transforms are applied in view space.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    private void updateMatrix() {
        // Clamping runs before applying, so the corrected position is what gets drawn.
        clampToCropRegion();
        applyMatrix();
    }

    /**
     * 防止图片越界
     */
    private void clampToCropRegion() {
        float deltaX = 0, deltaY = 0;

        RectF rect = getDisplayRect();
        if (null != rect) {
            // 图片的最终尺寸的边与剪切框的边距的对齐方式
            if (rect.top > cropRegion.top) deltaY = cropRegion.top - rect.top;
            if (rect.bottom < cropRegion.bottom) deltaY = cropRegion.bottom - rect.bottom;
            if (rect.left > cropRegion.left) deltaX = cropRegion.left - rect.left;
            if (rect.right < cropRegion.right) deltaX = cropRegion.right - rect.right;

            // Example: image left at 30 with region left at 20 gives deltaX = -10, sliding the
            // image left to align.
            suppMatrix.postTranslate(deltaX, deltaY);
        }
    }

    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (null != d) {
            // The drawable's bounds are its untransformed size and serve as the source rect.
            displayRect.set(d.getBounds());
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        // mapRect transforms displayRect in place into view coordinates.
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /**
     * Returns the current zoom scale of the supplementary matrix
     */
    public final float getScale() {
        suppMatrix.getValues(matrixValues);
        // Reads only the x scale, which matches the overall zoom because every scale posted here
        // is uniform.
        return matrixValues[Matrix.MSCALE_X];
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with the removal in onDetachedFromWindow, so the observer stops calling this view
        // once it is detached.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // important
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    /**
     * 布局时重置矩阵，把图片适配到剪切区域
     */
    @Override
    public void onGlobalLayout() {
        // Each global layout discards the user's pan and zoom and refits the image from scratch.
        resetMatrices();
        fitToCropRegion();
    }

    /**
     * 触屏事件交给帮助器处理，捏合等转换由其完成
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // handleTouch always returns true, so the view consumes every touch.
        return gestureHandler.handleTouch(event);
    }

    /**
     * This class is used to run animation which scales a photo to specified zoom.
     * It is started when the user double taps on the image.
     */
    private class ScaleAnimator implements Runnable {

        private final float targetScale;
        private final float pivotX;
        private final float pivotY;
        private final float stepScale;

        /**
         * Picks a fixed 7% growth or shrink per frame by direction; equal scales pick shrinking.
         */
        public ScaleAnimator(float currentScale, float targetScale, float pivotX, float pivotY) {
            this.targetScale = targetScale;
            this.pivotX = pivotX;
            this.pivotY = pivotY;

            if (currentScale < targetScale) {
                this.stepScale = 1.07f;
            } else {
                this.stepScale = 0.93f;
            }
        }

        @Override
        public void run() {
            suppMatrix.postScale(stepScale, stepScale, pivotX, pivotY);
            updateMatrix();
            final float scale = getScale();
            // Keeps stepping until the scale passes the target. Example: going from 1.0 to 2.0 at
            // 1.07 per frame takes 11 frames (1.07^11 ≈ 2.10).
            if ((stepScale > 1f && scale < targetScale) || (stepScale < 1f && targetScale < scale)) {
                postFrame(CropImageView.this, this);
            } else {
                // Final correction: 2.0 / 2.10 ≈ 0.95 brings the scale back to exactly the target.
                final float deltaScale = targetScale / scale;
                suppMatrix.postScale(deltaScale, deltaScale, pivotX, pivotY);
                updateMatrix();
            }
        }
    }

    /**
     * Class responsible for all touch events handling
     */
    private class TouchGestureHandler extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

        private final ScaleGestureDetector scaleDetector;
        private final GestureDetector gestureDetector;

        /**
         * Becomes true once the focus has moved touchSlop pixels since the last down or
         * pointer-count change.
         */
        private boolean isDragging;

        private float lastFocusX;
        private float lastFocusY;
        /**
         * Pointer count of the previous event; it is set to 0 on up or cancel, so the next event
         * resets the focus.
         */
        private float lastPointerCount;
        private final float touchSlop;

        private VelocityTracker velocityTracker;

        public TouchGestureHandler(Context context) {
            scaleDetector = new ScaleGestureDetector(context, this);

            gestureDetector = new GestureDetector(context, this);
            gestureDetector.setOnDoubleTapListener(this);
            final ViewConfiguration configuration = ViewConfiguration.get(context);
            touchSlop = configuration.getScaledTouchSlop();
        }

        public boolean handleTouch(MotionEvent event) {
            // The double-tap event is consumed here; other events fall through to scale detection
            // and dragging.
            boolean handled = gestureDetector.onTouchEvent(event);
            if (!handled) {
                scaleDetector.onTouchEvent(event);
                final int pointerCount = event.getPointerCount();
                float x = 0, y = 0;
                // The drag focus is the average of all pointers, so two-finger moves also pan.
                for (int i = 0; i < pointerCount; ++i) {
                    x += event.getX(i);
                    y += event.getY(i);
                }
                x /= pointerCount;
                y /= pointerCount;

                // Adding or lifting a finger makes the average jump, so the focus is reset to
                // avoid a sudden pan.
                if (pointerCount != lastPointerCount) {
                    isDragging = false;
                    if (velocityTracker != null) {
                        velocityTracker.clear();
                    }
                    lastFocusX = x;
                    lastFocusY = y;
                }
                lastPointerCount = pointerCount;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (velocityTracker == null) {
                            velocityTracker = VelocityTracker.obtain();
                        } else {
                            velocityTracker.clear();
                        }
                        velocityTracker.addMovement(event);
                        lastFocusX = x;
                        lastFocusY = y;
                        isDragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE: {
                        final float dx = x - lastFocusX, dy = y - lastFocusY;
                        if (!isDragging) {
                            isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                        }
                        if (isDragging) {
                            if (getDrawable() != null) {
                                // Pans by the focus delta since the last move, then clamps to the
                                // crop region.
                                suppMatrix.postTranslate(dx, dy);
                                updateMatrix();
                            }
                            lastFocusX = x;
                            lastFocusY = y;
                            if (velocityTracker != null) {
                                velocityTracker.addMovement(event);
                            }
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        lastPointerCount = 0;
                        if (velocityTracker != null) {
                            // Recycled on up or cancel; the next down obtains a new tracker.
                            velocityTracker.recycle();
                            velocityTracker = null;
                        }
                        break;
                }
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            try {
                float scale = getScale();
                // Zoom pivots on the view centre, not on the tap point.
                float x = getWidth() / 2;
                float y = getHeight() / 2;
                // Cancels any pending frame, so only the new animator keeps stepping suppMatrix.
                if (scaleAnimator != null) {
                    removeCallbacks(scaleAnimator);
                }
                // Cycles min → mid → max → min: below mid goes to mid, mid up to below max goes to
                // max, and max or above returns to min.
                if (scale < midScale) {
                    scaleAnimator = new ScaleAnimator(scale, midScale, x, y);
                } else if (scale >= midScale && scale < maxScale) {
                    scaleAnimator = new ScaleAnimator(scale, maxScale, x, y);
                } else {
                    scaleAnimator = new ScaleAnimator(scale, minScale, x, y);
                }
                post(scaleAnimator);
            } catch (Exception e2) {
                // 忽略异常
            }
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            final float scale = CropImageView.this.getScale();
            float dScale = detector.getScaleFactor();
            if (getDrawable() != null) {
                // Scales only when moving toward a limit not yet reached, then caps the factor to
                // land exactly on it. Example: scale 3.5 with factor 1.3 would give 4.55, so
                // dScale becomes 4 / 3.5 ≈ 1.14.
                if ((scale < maxScale && dScale > 1f) || (scale > minScale && dScale < 1f)) {
                    if (dScale * scale < minScale) {
                        dScale = minScale / scale;
                    }
                    if (dScale * scale > maxScale) {
                        dScale = maxScale / scale;
                    }
                    suppMatrix.postScale(dScale, dScale, getWidth() / 2, getHeight() / 2);
                    updateMatrix();
                }
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true lets the detector deliver onScale for this gesture.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }
}
