/*
 * Five-pointed star crop matte: builds one star outline inscribed in a circle whose radius is half
 * the crop region's shorter side, centred on the region. That outline serves both as the stroked
 * border and as the cut-out in the dimming path. The path starts at the top tip and walks left
 * first, alternating inner corners and outer tips. This runs opposite to the outer frame's
 * direction, so the winding fill leaves the star undimmed.
 */
package com.qualerel.go.module.photopick.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CropStarMatteView extends CropMatteView {
    public CropStarMatteView(Context context) {
        super(context);
    }

    public CropStarMatteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropStarMatteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Path buildStarPath(Path path, RectF oval) {
        float cx = (oval.left + oval.right) / 2.0f, cy = (oval.top + oval.bottom) / 2.0f;

        // A radius of half the shorter side keeps the star within a square centred in the region;
        // ro is only used for its top edge.
        float rediusSize = Math.min(oval.right - oval.left, oval.bottom - oval.top) / 2.0f;
        RectF ro = new RectF(cx - rediusSize, cy - rediusSize, cx + rediusSize, cy + rediusSize);

        path.moveTo(cx, ro.top);

        // b is the height of the upper side tips above centre, R·sin 18°; a places the two upper
        // inner corners on that same line, at inner radius d.
        double b = rediusSize * Math.sin(Math.PI / 10);
        double a = b * Math.tan(Math.PI / 5);
        path.lineTo((float) -a + cx, cy - (float) b);

        // c is the horizontal reach of the side tips, R·cos 18°.
        double c = rediusSize * Math.cos(Math.PI / 10);
        double d = Math.sqrt(a * a + b * b);
        path.lineTo((float) -c + cx, cy - (float) b);

        double e = d * Math.cos(-Math.PI / 10);
        // f is negative, so cy - f places the lower inner side corners below the centre.
        double f = d * Math.sin(-Math.PI / 10);
        path.lineTo((float) -e + cx, cy - (float) f);

        double g = rediusSize * Math.sin(Math.PI / 5);
        // h is negative, so the bottom tips land R·cos 36° below centre and R·sin 36° to each
        // side.
        double h = rediusSize * -Math.cos(Math.PI / 5);
        path.lineTo((float) -g + cx, cy - (float) h);

        // Bottom inner corner, d below the centre.
        path.lineTo(cx, cy - (float) -d);

        path.lineTo((float) g + cx, cy - (float) h);

        path.lineTo((float) e + cx, cy - (float) f);

        path.lineTo((float) c + cx, cy - (float) b);

        path.lineTo((float) a + cx, cy - (float) b);

        path.lineTo(cx, ro.top);

        return path;
    }

    @Override
    protected void drawMatte(Canvas canvas, Paint paint, RectF oval) {
        // The border uses its own path, separate from the matte path that onDraw fills.
        Path path = new Path();
        canvas.drawPath(buildStarPath(path, oval), paint);
    }

    @Override
    protected void buildMattePath(Path path, RectF oval) {
        buildStarPath(path, oval);
    }
}
