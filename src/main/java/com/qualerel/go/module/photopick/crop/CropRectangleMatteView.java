/*
 * Rectangular crop matte: the border is the crop rectangle itself, and the same rectangle is cut
 * out of the dimming path.
 */
package com.qualerel.go.module.photopick.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CropRectangleMatteView extends CropMatteView {
    public CropRectangleMatteView(Context context) {
        super(context);
    }

    public CropRectangleMatteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropRectangleMatteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawMatte(Canvas canvas, Paint paint, RectF oval) {
        canvas.drawRect(oval, paint);
    }

    @Override
    protected void buildMattePath(Path path, RectF oval) {
        // Counter-clockwise runs opposite to the clockwise outer frame from CropMatteView, so the
        // winding fill leaves the rectangle undimmed.
        path.addRect(oval, Path.Direction.CCW);
    }
}
