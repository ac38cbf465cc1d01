/*
 * Draws a rounded rectangle with a drop shadow as a view background. The Builder collects radii,
 * colors and offsets, and apply turns them into this Drawable. draw then paints a shadow-casting
 * shape first and the colored shape over it, in the same inset rectangle.
 */
package com.qualerel.go.project.hotel.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 给 view 加圆角阴影背景（商圈卡片）：Builder.of(view).setShapeRadius(..)...apply()
 */
public class ShadowHelper extends Drawable {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int shapeRadius;
    private final int shadowRadius;
    private final float offsetX;
    private final float offsetY;
    private final RectF rect = new RectF();

    private ShadowHelper(Builder builder) {
        shapeRadius = builder.shapeRadius;
        shadowRadius = builder.shadowRadius;
        offsetX = builder.offsetX;
        offsetY = builder.offsetY;
        // The shadow paint's own fill is covered by the shape drawn on top, so only its shadow
        // layer shows around the edges.
        shadowPaint.setColor(0xffffffff);
        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, builder.shadowColor);
        shapePaint.setColor(builder.shapeColor);
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(getBounds());
        // Shrinks the bounds to leave room for the blur. For 100 by 60 bounds with shadowRadius
        // 10, offsetX 0 and offsetY 4, the shape becomes (10, 6) to (90, 54).
        rect.inset(shadowRadius - offsetX, shadowRadius - offsetY);
        canvas.drawRoundRect(rect, shapeRadius, shapeRadius, shadowPaint);
        canvas.drawRoundRect(rect, shapeRadius, shapeRadius, shapePaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and color filter reach only the shape paint; the shadow keeps its own color.
        shapePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shapePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the corners and the shadow leave partly transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private final View view;
        private int shapeRadius;
        /**
         * Radii and offsets default to 0, which draws square corners with no visible shadow.
         */
        private int shadowRadius;
        private int shadowColor = 0x33000000;
        private int shapeColor = 0xffffffff;
        private float offsetX;
        private float offsetY;

        private Builder(View view) {
            this.view = view;
        }

        public static Builder of(View view) {
            return new Builder(view);
        }

        public Builder setShapeRadius(int radius) {
            shapeRadius = radius;
            return this;
        }

        public Builder setShadowColor(int color) {
            shadowColor = color;
            return this;
        }

        public Builder setShadowRadius(int radius) {
            shadowRadius = radius;
            return this;
        }

        public Builder setOffsetX(float offset) {
            offsetX = offset;
            return this;
        }

        public Builder setOffsetY(float offset) {
            offsetY = offset;
            return this;
        }

        /**
         * 软件绘制阴影，背景换成阴影圆角图
         */
        public void apply() {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // Replaces whatever background the view had.
            view.setBackgroundDrawable(new ShadowHelper(this));
        }
    }
}
