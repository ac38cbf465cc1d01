/*
 * Base adapter that keeps its rows in its own ArrayList, copied from the given list, and builds a
 * LayoutInflater from the context for subclasses' getView. remove, addAll, clear and setData
 * change the list without notifying, so callers call notifyDataSetChanged afterwards.
 */
package com.qualerel.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListDataAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;

    private List<T> items = new ArrayList<>();

    public ListDataAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public ListDataAdapter(Context context, List<T> items) {
        this.items.addAll(items == null ? new ArrayList<T>() : items);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void remove(T object) {
        items.remove(object);
    }

    public void addAll(List<T> items) {
        this.items.addAll(items);
    }

    public void clear() {
        items.clear();
    }

    public void setData(List<T> list) {
        // Clears and then copies, so the adapter never holds the caller's list object; list must
        // be non-null or addAll throws.
        this.clear();
        this.items.addAll(list);
    }

    public List<T> getData() {
        return items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // There is no bounds check here: an out-of-range position throws IndexOutOfBoundsException
        // from the list.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
