/*
 * ListView adapter that turns CommonAdapter's position-based convert into one that takes the item
 * itself, fetched with getItem. Subclasses can then bind straight from their data.
 */
package com.qualerel.go.project.train.frame.adapter.list;

import android.content.Context;

import com.qualerel.go.project.train.frame.adapter.base.CommonAdapter;
import com.qualerel.go.project.train.frame.adapter.base.CommonViewHolder;

import java.util.List;

/**
 * ListView 简单适配器：子类按数据项绑定
 */
public abstract class SimpleListAdapter<T> extends CommonAdapter<T> {

    public SimpleListAdapter(Context context, int layoutId, List<T> list) {
        super(context, list, layoutId);
    }

    public abstract void convert(CommonViewHolder holder, T item);

    @Override
    protected void convert(CommonViewHolder holder, int pos) {
        convert(holder, getItem(pos));
    }

    /**
     * Returns the list field the adapter reads from, not a copy.
     */
    public List<T> getData() {
        return dataList;
    }
}
