/*
 * Builds a small badge as a TextView through chainable setters. Text settings go straight to the
 * TextView. Background settings are forwarded to one BackgroundBuilder, and build attaches its
 * drawable to the view. The constructor sets the small text size and 3dp horizontal and 2dp
 * vertical padding as defaults.
 */
package com.qualerel.widget.helper;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.qualerel.utils.display.DensityUtils;
import com.qualerel.go.R;

/**
 * 气泡的辅助类
 */
public class BadgeBuilder {

    private Context context;
    private TextView textView;
    /**
     * Owns the badge's background drawable. Every stroke, fill, corner and alpha setter delegates
     * to it.
     */
    private BackgroundBuilder background;

    public BadgeBuilder(Context context) {
        this.context = context;
        textView = new TextView(context);
        background = new BackgroundBuilder(context);
        // getDimension already returns pixels, so the size is applied in px units to avoid scaling
        // it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen.tcw__text_size_small));
        textView.setPadding(DensityUtils.dip2px(context, 3.0F), DensityUtils.dip2px(context, 2.0F), DensityUtils.dip2px(context, 3.0F), DensityUtils.dip2px(context, 2.0F));
    }

    /**
     * Attaches the builder's drawable and returns the same TextView on every call, so calling
     * build twice yields one view, not two.
     */
    public TextView build() {
        textView.setBackgroundDrawable(background.getDrawable());
        return textView;
    }

    /**
     * 设置圆角弧度
     */
    public BadgeBuilder setCornerRadius(float radius) {
        background.setCornerRadius(radius);
        return this;
    }

    /**
     * 设置文字尺寸resId
     */
    public BadgeBuilder setTextSizeRes(int id) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(id));
        return this;
    }

    /**
     * 设置轮廓宽度和颜色
     */
    public BadgeBuilder setStroke(int width, String color) {
        background.setStroke(width, color);
        return this;
    }

    /**
     * 设置轮廓颜色
     */
    public BadgeBuilder setStrokeColor(String color) {
        background.setStrokeColor(color);
        return this;
    }

    /**
     * 设置轮廓颜色资源
     */
    public BadgeBuilder setStrokeColorRes(int id) {
        background.setStrokeColorRes(id);
        return this;
    }

    /**
     * 设置文字颜色
     */
    public BadgeBuilder setTextColor(String color) {
        // A value that fails to parse as "#" + color is ignored, and the previous text color
        // stays.
        try {
            int nColor = Color.parseColor("#" + color);
            textView.setTextColor(nColor);
        } catch (Exception e) {
        }
        return this;
    }

    /**
     * 设置颜色 resId，如 R.color.tcw__red
     */
    public BadgeBuilder setTextColorRes(int colorRes) {
        textView.setTextColor(context.getResources().getColor(colorRes));
        return this;
    }

    /**
     * 设置背景颜色
     */
    public BadgeBuilder setBackgroundColor(String color) {
        background.setColor(color);
        return this;
    }

    /**
     * 透明度0~255
     */
    public BadgeBuilder setAlpha(int alpha) {
        // Changes only the background's alpha, not the text.
        background.setAlpha(alpha);
        return this;
    }

    /**
     * 设置文字
     */
    public BadgeBuilder setText(String text) {
        textView.setText(text);
        return this;
    }

    /**
     * 设置背景颜色
     */
    public BadgeBuilder setBackgroundColorRes(int colorRes) {
        background.setColorRes(colorRes);
        return this;
    }
}
