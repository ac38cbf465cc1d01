/*
 * ListView whose width is set to its widest item plus horizontal padding. onMeasure calls
 * measureMaxItemWidth, which gets every adapter item's view, measures it unconstrained and keeps
 * the largest width. That width is then passed on as an exact spec. An adapter must be set before
 * the first measure.
 */
package com.qualerel.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 实现了改变长度，由里面的item决定它容器的长度
 */

public class AutoWidthListView extends ListView {

    public AutoWidthListView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public AutoWidthListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 测量listView中item的最大宽度
     */
    public int measureMaxItemWidth() {
        View listItem = null;
        int maxItemWidth = 0;
        // Last view type seen. Starting at 0 does no harm, because listItem is null for the first
        // item anyway.
        int lastViewType = 0;
        // 获取适配器中的视图数量
        int count = getAdapter().getCount();

        // Every position is measured on each pass, so the cost grows with the item count. An empty
        // adapter gives 0.
        for (int i = 0; i < count; i++) {
            // The previous item is passed back as convertView so that one view can be reused
            // across positions of the same view type.
            int viewType = getAdapter().getItemViewType(i);
            if (viewType != lastViewType) {
                listItem = null;
                lastViewType = viewType;
            }
            listItem = getAdapter().getView(i, listItem, this);
            // 测量已经填充好的视图宽度
            listItem.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            if (listItem.getMeasuredWidth() > maxItemWidth) {
                maxItemWidth = listItem.getMeasuredWidth();
            }
        }
        return maxItemWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, items 120, 200 and 160 px wide with 8 px padding on each side give an exact
        // width of 216 px. The parent's width spec is ignored.
        int width = measureMaxItemWidth() + getPaddingLeft() + getPaddingRight();
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
