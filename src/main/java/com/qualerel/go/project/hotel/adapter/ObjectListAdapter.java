/*
 * Base list adapter that handles counting, item lookup and view recycling, and leaves only row
 * binding to subclasses through bindItem.
 */
package com.qualerel.go.project.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.widget.list.ViewHolder;

import java.util.List;

public abstract class ObjectListAdapter<T> extends BaseAdapter {
    protected LayoutInflater inflater;
    protected Context context;
    protected List<T> items;
    private int layoutId;

    public abstract void bindItem(ViewHolder holder, T item, int position);

    public ObjectListAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // Null or empty lists count as zero rows.
        return HotelUtils.isEmptyList(items) ? 0 : items.size();
    }

    @Override
    public T getItem(int i) {
        // Returns null for an empty list instead of failing on get.
        return HotelUtils.isEmptyList(items) ? null : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // ViewHolder.obtain supplies the row for the layout, then bindItem fills it with the item,
        // which is null when the list is empty.
        ViewHolder holder = ViewHolder.obtain(this.context, convertView, viewGroup, layoutId, i);
        bindItem(holder, getItem(i), i);
        return holder.getItemView();
    }
}
