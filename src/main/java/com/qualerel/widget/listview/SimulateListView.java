/*
 * Adapter-driven list laid out as plain children: setAdapter moves the DataSetObserver
 * registration and calls layoutItems, which removes all children and builds every item again, and
 * the observer repeats that on each data change. Each item's click handler reports the item view,
 * its position and the adapter's id to the OnItemClickListener.
 */
package com.qualerel.widget.listview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 用 LinearLayout 模拟的 ListView：把 adapter 的每一项直接加为子视图（不回收、不滚动），
 * 适合嵌在 ScrollView 等容器中的短列表。adapter 数据变化时重新生成子视图。
 */
public class SimulateListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(SimulateListView parent, View view, int position, long id);
    }

    private ListAdapter adapter;
    private OnItemClickListener onItemClickListener;

    /**
     * Both change and invalidation rebuild every item, so the cost grows with the item count.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            layoutItems();
        }

        @Override
        public void onInvalidated() {
            layoutItems();
        }
    };

    public SimulateListView(Context context) {
        this(context, null);
    }

    public SimulateListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimulateListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Unregistered first so changes in the replaced adapter no longer rebuild this view.
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        layoutItems();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 设置分隔线资源，显示在各项之间
     */
    public void setDivider(int drawableRes) {
        setDividerDrawable(getResources().getDrawable(drawableRes));
        // MIDDLE draws dividers only between children, not before the first or after the last.
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }

    private void layoutItems() {
        // Clearing first keeps the children in step with the adapter; a null adapter leaves the
        // list empty.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // convertView is always null, so the adapter has no view to reuse and builds a new
            // one.
            final View itemView = adapter.getView(i, null, this);
            // Replaces any click listener the adapter set on the item's root view.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after layout still receives
                    // clicks.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(SimulateListView.this, itemView, position,
                                adapter.getItemId(position));
                    }
                }
            });
            addView(itemView);
        }
    }
}
