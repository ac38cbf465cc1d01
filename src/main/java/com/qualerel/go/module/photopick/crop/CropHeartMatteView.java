/*
 * Heart-shaped crop matte: outlines a heart inside the crop rectangle and adds the same heart to
 * the parent's dimming path. Both methods centre the shape horizontally on the rectangle and put
 * the joining line (oy) a quarter of the way down. They sample x at one-pixel steps across the
 * rectangle's full width. The upper half is two semicircular humps of radius width/4. The lower
 * half is a pointed curve reaching 3/4 of the width below oy.
 */
package com.qualerel.go.module.photopick.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CropHeartMatteView extends CropMatteView {
    public CropHeartMatteView(Context context) {
        super(context);
    }

    public CropHeartMatteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropHeartMatteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawMatte(Canvas canvas, Paint paint, RectF oval) {
        float ox = (oval.right + oval.left) / 2;
        // Example: top 100 and bottom 500 give oy = 75 + 125 = 200, a quarter of the way down.
        float oy = oval.top * 3 / 4 + oval.bottom / 4;
        float cellW = oval.right - oval.left;
        float previousX = 0, previousY = 0;
        // 正心形
        for (float x = -cellW / 2; x <= cellW / 2; x++) {
            // Upper humps: |4x/w| - 1 runs from -1 to 1 across each half, so y traces a circle of
            // radius w/4 centred at x = ±w/4. Negative y is upward on the canvas.
            float y = (float) (-(cellW / 4) * Math.sqrt(1 - (Math.abs(4 * x / cellW) - 1) * (Math.abs(4 * x / cellW) - 1)));
            if (x == -cellW / 2) {
                canvas.drawPoint(x + ox, y + oy, paint);
            } else {
                canvas.drawLine(previousX + ox, previousY + oy, x + ox, y + oy, paint);
            }
            previousX = x;
            previousY = y;
        }

        // 倒心形
        for (float x = -cellW / 2; x <= cellW / 2; x++) {
            // Lower point: at x = 0, y is 3w/4; at the edges |4x/w|/2 = 1, so y falls back to 0
            // and meets the humps.
            float y = (float) (3 * cellW / 4 * Math.sqrt(1 - Math.sqrt(Math.abs(4 * x / cellW) / 2)));
            if (x == -cellW / 2) {
                canvas.drawPoint(x + ox, y + oy, paint);
            } else {
                canvas.drawLine(previousX + ox, previousY + oy, x + ox, y + oy, paint);
            }
            previousX = x;
            previousY = y;
        }
    }

    @Override
    protected void buildMattePath(Path path, RectF oval) {
        float ox = (oval.right + oval.left) / 2;
        float oy = oval.top * 3 / 4 + oval.bottom / 4;

        float cellW = oval.right - oval.left;
        // 倒心形
        for (float x = -cellW / 2; x <= cellW / 2; x += 1) {
            float y = (float) (3 * cellW / 4 * Math.sqrt(1 - Math.sqrt(Math.abs(4 * x / cellW) / 2)));
            if (x == -cellW / 2) {
                path.moveTo(x + ox, y + oy);
            }
            path.lineTo(x + ox, y + oy);
        }

        // 正心形
        for (float x = cellW / 2; x >= -cellW / 2; x -= 1) {
            float y = (float) (-(cellW / 4) * Math.sqrt(1 - (Math.abs(4 * x / cellW) - 1) * (Math.abs(4 * x / cellW) - 1)));
            path.lineTo(x + ox, y + oy);
        }
    }
}
