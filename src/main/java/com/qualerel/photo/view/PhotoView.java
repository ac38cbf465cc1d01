/*
 * ImageView whose picture can be dragged and pinch-zoomed. Touches go to a TouchHandler created
 * with this view as its listener. Its pan and scale callbacks accumulate into one Matrix, which is
 * applied as the image matrix. Flings are ignored.
 */
package com.qualerel.photo.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 可拖动、双指缩放的图片视图，手势由 TouchHandler 识别
 */
public class PhotoView extends ImageView implements TouchHandler.GestureListener {
    private final Matrix matrix = new Matrix();
    private final TouchHandler touchHandler;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchHandler = TouchHandler.create(context, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a drawable there is nothing to transform, so default ImageView handling applies.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // Only the first gesture switches to MATRIX. Copying getImageMatrix first keeps the
        // picture where the previous scale type placed it instead of jumping to the identity
        // position.
        if (getScaleType() != ScaleType.MATRIX) {
            // 从当前显示位置开始变换
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        return touchHandler.onTouchEvent(event);
    }

    @Override
    public void onPan(float dx, float dy) {
        // postTranslate appends to the accumulated transform, so each pan moves the picture from
        // where it currently is.
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public void onFling(float x, float y, float velocityX, float velocityY) {
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        // Scaling about the focus point keeps that point fixed on screen, e.g. factor 2 at
        // (100,100) doubles every distance from it.
        matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
        setImageMatrix(matrix);
    }
}
