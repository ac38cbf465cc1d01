/*
 * ListView that caps its measured height at the maxHeight attribute. It measures normally first,
 * then measures again with an AT_MOST spec only when the result is taller than the cap.
 */
package com.qualerel.widget.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import com.qualerel.go.R;

/**
 * 最大高度的ListView。
 * maxHeight属性:列表最大高度。
 */
public class MaxHeightListView extends ListView {

    /**
     * Cap in pixels. A value of 0 or less disables it.
     */
    private int maxHeight = 0;

    public MaxHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initFromAttributes(context, attrs, 0);
    }

    public MaxHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(context, attrs, defStyle);
    }

    private void initFromAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightListView, defStyle, 0);
        // getDimension returns a float that the cast truncates, so 100.7 px becomes 100.
        maxHeight = (int) a.getDimension(R.styleable.MaxHeightListView_maxHeight, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For maxHeight 600 and a first result of 900, the second pass limits the height to at
        // most 600. With a first result of 500, the first pass stands.
        if (maxHeight > 0 && getMeasuredHeight() > maxHeight) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
        }
    }

    /**
     * Takes effect at the next measure pass.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
