/*
 * Adapts a list for the wheels, returning null for any index outside the list so a wheel can ask
 * for rows past either end and skip them.
 */
package com.qualerel.widget.wheelcascade.adapter;

import android.content.Context;

import java.util.List;

/**
 * 列表数据的滚轮适配器，子类通过 getItemText 决定每项显示的文字
 */
public class ListWheelAdapter<T> {

    private final Context context;
    private final List<T> items;

    public ListWheelAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public int getItemsCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public String getItemText(T item) {
        // The default is String.valueOf, so a null item is shown as the text "null".
        return String.valueOf(item);
    }

    /**
     * 第 index 项的显示文字，越界返回 null
     */
    public String getText(int index) {
        return index >= 0 && index < getItemsCount() ? getItemText(items.get(index)) : null;
    }

    public Context getContext() {
        return context;
    }
}
