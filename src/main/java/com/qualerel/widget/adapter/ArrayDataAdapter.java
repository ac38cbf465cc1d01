/*
 * Base adapter whose rows come from an ArrayList, with getView left to subclasses. Data can be
 * replaced or appended, and each change calls notifyDataSetChanged. A null list reads as empty.
 */
package com.qualerel.widget.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class ArrayDataAdapter<DataType> extends BaseAdapter {
    /**
     * Passing TYPE_COVER to setData(list, modType) replaces the list; any other value, TYPE_ADD
     * included, appends to it.
     */
    public static final int TYPE_COVER = 0;
    public static final int TYPE_ADD = 1;
    public ArrayList<DataType> mData;

    public ArrayDataAdapter() {
        mData = new ArrayList<DataType>();
    }

    @Override
    public DataType getItem(int position) {
        // Out-of-range positions and a null list give null instead of throwing.
        DataType data = null;
        if (position >= 0 && mData != null && position < mData.size()) {
            data = mData.get(position);
        }
        return data;
    }

    public void addData(DataType data) {
        if (data != null) {
            if (mData == null) {
                mData = new ArrayList<DataType>();
            }
            mData.add(data);
            notifyDataSetChanged();
        }
    }

    public ArrayList<DataType> getData() {
        return mData;
    }

    public void setData(ArrayList<DataType> data) {
        // Stores the caller's list object itself, null included; with null, getCount gives 0.
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setData(ArrayList<DataType> list, int modType) {
        if (modType == TYPE_COVER) {
            setData(list);
        } else {
            // A null list in append mode returns early without notifying.
            if (list == null) {
                return;
            }
            if (this.mData == null) {
                this.mData = new ArrayList<DataType>();
            }
            this.mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }


}
