/*
 * Caches one row's child views by view id. getView calls findViewById only the first time an id is
 * asked for and returns the stored view after that.
 */
package com.qualerel.go.project.train.frame.adapter.base;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项的View缓存
 */
public class CommonViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View itemView;

    public CommonViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // A missing id stores null, and SparseArray.get returns null again, so that lookup
            // repeats on each call.
            views.put(id, view);
        }
        return view;
    }

    public View getConvertView() {
        return itemView;
    }
}
