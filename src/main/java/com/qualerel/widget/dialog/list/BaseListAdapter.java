package com.qualerel.widget.dialog.list;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Items must be set before the list asks for a count, because getCount reads the list directly.
 * Item ids are positions.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    private final Context context;

    private List<T> items;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {

        return context;
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public T getItem(int position) {

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Set data list.
     * @param items data
     */
    public void setItems(List<T> items) {

        // Does not notify observers; call notifyDataSetChanged if the list is already shown.
        this.items = items;
    }

    /**
     * Handles item click.
     * @param position position in list
     * @param view clicked view
     * @return whether dialog should be dismissed after this
     */
    public abstract boolean handleItemClick(int position, View view);
}
