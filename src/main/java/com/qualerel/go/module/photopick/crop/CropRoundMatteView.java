/*
 * Circular crop matte: both the border and the cut-out are a circle centred on the crop region
 * with a radius of half its shorter side. The shape is taken from getCropRegionSize, not from the
 * passed rectangle.
 */
package com.qualerel.go.module.photopick.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CropRoundMatteView extends CropMatteView {
    public CropRoundMatteView(Context context) {
        super(context);
    }

    public CropRoundMatteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropRoundMatteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float rediusSize() {
        Rect rect = getCropRegionSize();
        int width = rect.right - rect.left;
        int height = rect.bottom - rect.top;
        // Example: a 300x200 region gives radius min(300, 200) / 2 = 100.
        return Math.min(width, height) / 2;
    }

    @Override
    protected void drawMatte(Canvas canvas, Paint paint, RectF oval) {
        Rect rect = getCropRegionSize();
        canvas.drawCircle((rect.left + rect.right) / 2, (rect.top + rect.bottom) / 2, rediusSize(), paint);
    }

    @Override
    protected void buildMattePath(Path path, RectF oval) {
        Rect rect = getCropRegionSize();
        // Counter-clockwise, against the outer frame's direction, so the circle stays undimmed.
        path.addCircle((rect.left + rect.right) / 2, (rect.top + rect.bottom) / 2, rediusSize(), Path.Direction.CCW);
    }
}
