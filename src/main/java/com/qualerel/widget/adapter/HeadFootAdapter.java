/*
 * Base adapter over a List that can grow at either end: addFromFoot appends and addFromHead
 * prepends, and each notifies the view. getItem and getItemId guard against out-of-range
 * positions.
 */
package com.qualerel.widget.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以前后添加数据的Adapter
 */
public abstract class HeadFootAdapter<D> extends BaseAdapter {
    protected List<D> mData;
    protected Context mContext;

    public HeadFootAdapter(Context context, List<D> datas) {
        mContext = context;
        // Keeps the caller's list object rather than a copy, so later outside changes to it show
        // in the adapter; null becomes a new empty list.
        mData = datas == null ? new ArrayList<D>() : datas;
    }

    public void addFromFoot(List<D> datas) {
        if (mData == null) {
            mData = new ArrayList<D>();
        }
        if (datas != null) {
            mData.addAll(datas);
            this.notifyDataSetChanged();
        }
    }

    public void addFromHead(List<D> datas) {
        if (mData == null) {
            mData = new ArrayList<D>();
        }
        if (datas != null) {
            // Inserting the whole batch at index 0 keeps its order: head [A,B] added to [C] gives
            // [A,B,C].
            mData.addAll(0, datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public D getItem(int position) {
        D data = null;
        if (position >= 0 && position < getCount()) {
            data = mData.get(position);
        }
        return data;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, or -1 when the position is out of range.
        int id = -1;
        if (position >= 0 && position < getCount()) {
            id = position;
        }
        return id;
    }

    public void setData(List<D> datas) {
        this.mData = datas == null ? new ArrayList<D>() : datas;
        this.notifyDataSetChanged();
    }

}
