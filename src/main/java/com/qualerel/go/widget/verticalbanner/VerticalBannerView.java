/*
 * Shows one adapter item at a time in a single child view that is created again on each data
 * change; the adapter calls back onDataChanged to trigger that. flipRunnable advances position
 * modulo the count, rebinds the same view and reposts itself every GAP ms until stop removes it.
 * started keeps repeated start calls from queuing a second runnable.
 */
package com.qualerel.go.widget.verticalbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 竖直轮播条：一次显示 adapter 的一项，start 后每隔 GAP 毫秒换到下一项，stop 停止
 */
public class VerticalBannerView extends LinearLayout implements VerticalBannerAdapter.DataChangeListener {

    private static final long GAP = 4000;

    private VerticalBannerAdapter adapter;
    private View itemView;
    private int position;
    private boolean started;

    private final Runnable flipRunnable = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 0) {
                // With 3 items, position goes 0, 1, 2, then back to 0.
                position = (position + 1) % adapter.getCount();
                bindItem();
            }
            // Reposts even when the adapter is empty, so the timer keeps ticking until stop.
            postDelayed(this, GAP);
        }
    };

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(VerticalBannerAdapter adapter) {
        this.adapter = adapter;
        adapter.setListener(this);
        onDataChanged();
    }

    public VerticalBannerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onDataChanged() {
        // Resets to the first item and recreates the child; an empty adapter leaves no child, and
        // bindItem then does nothing.
        position = 0;
        removeAllViews();
        itemView = null;
        if (adapter.getCount() > 0) {
            itemView = adapter.createView(this);
            addView(itemView);
            bindItem();
        }
    }

    @SuppressWarnings("unchecked")
    private void bindItem() {
        if (itemView != null) {
            adapter.bindView(itemView, adapter.getItem(position));
        }
    }

    public void start() {
        if (!started) {
            started = true;
            // The first flip happens GAP ms after start, so item 0 stays visible for 4000 ms.
            postDelayed(flipRunnable, GAP);
        }
    }

    public void stop() {
        started = false;
        removeCallbacks(flipRunnable);
    }
}
