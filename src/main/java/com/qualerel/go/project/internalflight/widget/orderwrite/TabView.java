/*
 * Draws a tab marker bitmap at a horizontal offset, with a line along the bitmap's bottom edge on
 * each side of it, forming a baseline broken by the marker. The bitmap comes from the tabDrawable
 * attribute or a default resource. setTabX centres the bitmap on a given x position and triggers a
 * redraw.
 */
package com.qualerel.go.project.internalflight.widget.orderwrite;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;

@NBSInstrumented
public class TabView extends View {

    private Drawable tabDrawable;
    private Bitmap bitmap;
    private Paint paint;
    /**
     * The bitmap's left edge in pixels; it is 0 until setTabX sets it.
     */
    private int offsetX;

    private Context context;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabView);
        // The attribute is optional; when it is absent, loadBitmap falls back to the default icon.
        tabDrawable = typedArray.getDrawable(R.styleable.TabView_tabDrawable);
        typedArray.recycle();

        initPaint();
        loadBitmap();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.main_line));
        paint.setTextSize(10);
    }

    private void loadBitmap() {
        if (tabDrawable != null) {
            // The cast requires the tabDrawable attribute to be a BitmapDrawable.
            bitmap = ((BitmapDrawable) tabDrawable).getBitmap();
        } else {
            bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.icon_flight_booking_tab);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The left segment runs from 0 to the bitmap at y equal to the bitmap height; it is
        // skipped when the bitmap sits at the left edge.
        if (offsetX != 0) {
            canvas.drawLine(0, bitmap.getHeight(), offsetX, bitmap.getHeight(), paint);
        }

        canvas.drawBitmap(bitmap, offsetX, 0, paint);

        // The right segment runs from the bitmap's right edge to the view width. For example, with
        // width 300, bitmap width 40 and offset 100, the lines cover 0–100 and 140–300.
        if (offsetX + bitmap.getWidth() != getWidth()) {
            canvas.drawLine(offsetX + bitmap.getWidth(), bitmap.getHeight(), getWidth(), bitmap.getHeight(), paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call sets the default size first; the branches below override only the
        // dimensions that are AT_MOST, and other modes keep super's result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // AT_MOST (wrap_content) dimensions fall back to 50px
        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(50, 50);
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(50, heightSpecSize);
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSpecSize, 50);
        }
    }

    public void setTabX(int tabX) {
        // A tabX of 0 is ignored, so the previous offset and drawing stay unchanged.
        if (tabX == 0) { return; }

        if (bitmap != null) {
            // Centres the bitmap on tabX; for example, tabX 120 with a bitmap 40 wide gives an
            // offset of 100.
            offsetX = tabX - bitmap.getWidth() / 2;
        }

        invalidate();
    }
}
