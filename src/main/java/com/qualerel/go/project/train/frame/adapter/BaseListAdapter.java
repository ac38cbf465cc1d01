/*
 * Feeds a list of items to an AdapterView as centred text cells, one per item, with getText
 * supplying each label. Tapping a cell toggles its item in displayItems, clearing the others first
 * when isMultiSelect is false, then redraws so each cell's selected state follows the list.
 * selectedItems is only exposed through its getter and is never written by this class.
 */
package com.qualerel.go.project.train.frame.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选的网格适配器：displayItems是界面上勾选的项，selectedItems是确认后的选择
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    private List<T> data;
    private List<T> displayItems = new ArrayList<>();
    private List<T> selectedItems = new ArrayList<>();

    public BaseListAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    protected abstract String getText(T item);

    protected abstract boolean isMultiSelect();

    public List<T> getDisplayItems() {
        return displayItems;
    }

    public List<T> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; only its text, selected state and click listener are
        // set again.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            // This padding is in pixels, not dp.
            textView.setPadding(0, 20, 0, 20);
        }
        final T item = getItem(position);
        textView.setText(getText(item));
        // contains depends on the items' equals.
        textView.setSelected(displayItems.contains(item));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (displayItems.contains(item)) {
                    displayItems.remove(item);
                } else {
                    if (!isMultiSelect()) {
                        // In single-select mode, e.g. with A shown as selected, tapping B leaves
                        // only B.
                        displayItems.clear();
                    }
                    displayItems.add(item);
                }
                // Runs getView again so every cell's selected state matches displayItems.
                notifyDataSetChanged();
            }
        });
        return textView;
    }
}
