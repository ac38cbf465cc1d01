/*
 * A pull-to-refresh progress ring that reports SIZE as both its intrinsic width and height, so its
 * measured size does not depend on the ring settings.
 */
package com.qualerel.go.project.train.view.refresh;

import android.content.Context;
import android.support.v4.widget.CircularProgressDrawable;
import android.view.View;

/**
 * 下拉刷新的圆形进度动画，固定 40px 大小
 */
class ProgressDrawable extends CircularProgressDrawable {

    private static final int SIZE = 40;

    ProgressDrawable(Context context, View parent) {
        super(context);
        setStyle(DEFAULT);
    }

    @Override
    public int getIntrinsicWidth() {
        return SIZE;
    }

    @Override
    public int getIntrinsicHeight() {
        return SIZE;
    }
}
