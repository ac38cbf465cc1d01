/*
 * Draws a dotted line of filled circles along the view's full width or height, centred on the
 * other axis. Radius, spacing, colour and orientation come from the PointDividerView styled
 * attributes. When attrs is null or an attribute is absent, the defaults are 1dp, 6dp, a light
 * grey and horizontal. init reads these values once, and every draw uses them.
 */
package com.qualerel.go.project.internalflight.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.qualerel.go.R;
import com.qualerel.utils.display.DensityUtils;

/**
 * 圆点连接效果View
 */
public class FlightPointDividerView extends View {
    /**
     * padding is the distance between circle centres, not the gap between circle edges.
     */
    private float radius, padding;
    /**
     * orientation 0 is horizontal and 1 is vertical; any other value draws nothing.
     */
    private int orientation, color = Color.parseColor("#ffe4e4e4");
    private Paint paint;
    public FlightPointDividerView(Context context) {
        this(context, null);
    }

    public FlightPointDividerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlightPointDividerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        paint = new Paint();
        if (attrs == null) {
            radius = DensityUtils.dp2px(context, 1);
            padding = DensityUtils.dp2px(context, 6);
            orientation = 0;
        } else {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PointDividerView);
            radius = ta.getDimension(R.styleable.PointDividerView_pointRadius, DensityUtils.dp2px(context, 1));
            padding = ta.getDimension(R.styleable.PointDividerView_pointPadding, DensityUtils.dp2px(context, 6));
            color = ta.getColor(R.styleable.PointDividerView_pointColor, color);
            orientation = ta.getInt(R.styleable.PointDividerView_orientation, 0);
            // The TypedArray is recycled only after all values have been copied into fields.
            ta.recycle();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        paint.setColor(color);
        switch (orientation){
            case 0://水平
                int y = getMeasuredHeight() / 2;
                int w = getMeasuredWidth();
                // Starting at radius keeps the first dot fully inside the starting edge. With
                // width 100px, radius 3 and padding 18, the centres fall at 3, 21, 39, 57, 75 and
                // 93, and the loop stops at 111.
                float x = radius;
                while (x < w) {
                    canvas.drawCircle(x, y, radius, paint);
                    x += padding;
                }
                break;
            case 1://垂直;
                int h = getMeasuredHeight();
                int x1 = getMeasuredWidth() / 2;
                // The vertical case mirrors the horizontal one, stepping down from the top edge
                // and centred horizontally.
                float y1 = radius;
                while (y1 < h) {
                    canvas.drawCircle(x1, y1, radius, paint);
                    y1 += padding;
                }
        }
    }
}
