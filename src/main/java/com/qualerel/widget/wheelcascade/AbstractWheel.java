/*
 * Holds the state every wheel shares: the adapter supplying item text, the selected index and the
 * number of rows to show. Subclasses draw and handle touches from these fields and change the
 * selection only through setCurrentItem, which checks the index, requests a redraw and then tells
 * each registered listener.
 */
package com.qualerel.widget.wheelcascade;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.qualerel.widget.wheelcascade.adapter.ListWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮基类：保存适配器、当前项、可见项数，当前项改变时通知监听者
 */
public abstract class AbstractWheel extends View {

    protected ListWheelAdapter<?> viewAdapter;
    /**
     * Starts at 0, and setViewAdapter leaves it unchanged.
     */
    protected int currentItem;
    protected int visibleItems = 5;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(ListWheelAdapter<?> adapter) {
        this.viewAdapter = adapter;
        invalidate();
    }

    public ListWheelAdapter<?> getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 越界的 index 被忽略；改变当前项后通知 OnWheelChangedListener
     */
    public void setCurrentItem(int index) {
        // A missing adapter, an index outside 0 to count-1 or the already selected index all
        // return early, so listeners only hear real changes.
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        invalidate();
        // Listeners run synchronously, in the order they were added; one added twice is called
        // twice.
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, index);
        }
    }

    public void setVisibleItems(int count) {
        this.visibleItems = count;
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }
}
