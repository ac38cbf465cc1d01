/*
 * Builds a GradientDrawable for view backgrounds through chainable setters. The constructor
 * applies a preset look: white fill, 1dp corner, 1dp stroke in the default stroke color, and alpha
 * 128. Each setter then changes one part of that same drawable. Stroke width and color are kept in
 * fields because GradientDrawable.setStroke always takes both, so changing one re-applies the
 * other.
 */
package com.qualerel.widget.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.qualerel.utils.display.DensityUtils;
import com.qualerel.go.R;

/**
 * 背景的辅助类，给Drawable类添加更低定义的方法
 */
public class BackgroundBuilder {

    /**
     * Kept so the resource-based setters can resolve color ids after construction.
     */
    private Context context;
    private GradientDrawable drawable;
    /**
     * Last applied stroke width and color. Every setStroke call passes both, so these must stay in
     * step with the drawable.
     */
    private int strokeWidth;
    private int strokeColor;
    public static final int defaultStrokeColor = R.color.tcw__red;

    public BackgroundBuilder(Context context) {
        this.context = context;
        drawable = new GradientDrawable();
        strokeColor = context.getResources().getColor(defaultStrokeColor);
        strokeWidth = DensityUtils.dip2px(context, 1.0F);
        drawable.setColor(context.getResources().getColor(R.color.tcw__white));
        drawable.setCornerRadius(DensityUtils.dip2px(context, 1.0F));
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setAlpha(128);
    }

    public GradientDrawable getDrawable() {
        return drawable;
    }

    /**
     * 设置圆角弧度
     */
    public BackgroundBuilder setCornerRadius(float radius) {
        drawable.setCornerRadius(radius);
        return this;
    }

    /**
     * 设置轮廓颜色resId
     */
    public BackgroundBuilder setStrokeColorRes(int colorRes) {
        strokeColor = context.getResources().getColor(colorRes);
        drawable.setStroke(strokeWidth, strokeColor);
        return this;
    }

    /**
     * 设置轮廓宽度，颜色为 "#" + color
     */
    public BackgroundBuilder setStroke(int width, String color) {
        // If "#" + color does not parse, the old stroke color stays but the new width is still
        // applied. For example, setStroke(2, "zz") gives a width of 2 in the previous color.
        try {
            strokeColor = Color.parseColor("#" + color);
        } catch (Exception e) {
        }
        strokeWidth = width;
        drawable.setStroke(strokeWidth, strokeColor);
        return this;
    }

    /**
     * 设置轮廓颜色
     */
    public BackgroundBuilder setStrokeColor(String color) {
        // Unlike setStroke, a failed parse leaves the drawable untouched, because the setStroke
        // call sits inside the try.
        try {
            strokeColor = Color.parseColor("#" + color);
            drawable.setStroke(strokeWidth, strokeColor);
        } catch (Exception e) {
        }
        return this;
    }

    /**
     * 透明度0~255
     */
    public BackgroundBuilder setAlpha(int alpha) {
        drawable.setAlpha(alpha);
        return this;
    }

    /**
     * 设置颜色，颜色为 "#" + color
     */
    public BackgroundBuilder setColor(String color) {
        // The color text is given without "#", so "ff0000" is parsed as "#ff0000". A value that
        // fails to parse leaves the fill unchanged.
        try {
            int nColor = Color.parseColor("#" + color);
            drawable.setColor(nColor);
        } catch (Exception e) {
        }
        return this;
    }

    /**
     * 设置颜色 resId，如 R.color.tcw__red
     */
    public BackgroundBuilder setColorRes(int colorRes) {
        drawable.setColor(context.getResources().getColor(colorRes));
        return this;
    }
}
