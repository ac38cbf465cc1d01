/*
 * Holds the item list shown by a VerticalBannerView and asks subclasses to create and fill item
 * views. setItems replaces the list and forwards a change notice to the listener registered
 * through setListener.
 */
package com.qualerel.go.widget.verticalbanner;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.view.View;

import java.util.List;

/**
 * Data-container of {@link VerticalBannerView}
 */
public abstract class VerticalBannerAdapter<T> {
    private DataChangeListener listener;
    private List<T> items;

    public VerticalBannerAdapter(@NonNull List<T> items) {
        this.items = items;
        // A null or empty list fails construction with a RuntimeException, so a new adapter always
        // starts with at least one item.
        if (items == null || items.isEmpty()) throw new RuntimeException("nothing to show");
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    abstract public View createView(@NonNull VerticalBannerView holder);

    public T getItem(@IntRange(from = 0) int index) {
        return items.get(index);
    }

    abstract public void bindView(@NonNull View v, @NonNull T t);

    void setListener(DataChangeListener listener) {
        this.listener = listener;
    }

    public void setItems(@NonNull List<T> items) {
        this.items = items;
        notifyDataChanged();
    }

    void notifyDataChanged() {
        // setListener must have been called first, because the listener is called without a null
        // check.
        listener.onDataChanged();
    }

    interface DataChangeListener {
        void onDataChanged();
    }
}
