/*
 * Chainable settings for one menu entry, read directly by SwipeMenuRecyclerView when it builds the
 * entry's view.
 */
package com.qualerel.go.project.train.view.swipe;

import android.content.Context;

/**
 * 侧滑菜单中的一项：背景色、文字、文字颜色、宽高
 */
public class SwipeMenuItem {
    final Context context;
    int backgroundColor;
    /**
     * Zero means the entry gets no text.
     */
    int textRes;
    int textColor;
    /**
     * Used as the entry's pixel width. A height of 0 fills the row's height, so 0 gives full
     * height and 120 gives 120.
     */
    int width;
    int height;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public SwipeMenuItem setText(int resId) {
        this.textRes = resId;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }
}
