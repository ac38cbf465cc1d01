package com.qualerel.go.project.hotel.widget.list;

import android.view.View;

import java.util.HashSet;
import java.util.List;

/**
 * 标签的适配器
 *
 */
public abstract class TagAdapter<T> {
    private List<T> items;
    private DataChangeListener listener;
    private HashSet<Integer> selectedPositions = new HashSet<Integer>();

    public TagAdapter(List<T> items) {
        this.items = items;
    }

    /**
     * 获取对应位置的标签项
     *
     * @param position 标签的位置
     * @return 对应位置的标签项
     */
    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * 根据标签获取对应的View
     *
     * @param parent   标签的父容器
     * @param position 标签的位置，对应于标签数据中的位置
     * @param item     标签项
     * @return 标签对应的View
     */
    public abstract View getView(FlowLayout parent, int position, T item);

    /**
     * 判断该标签是否预选状态，默认都不是预选状态
     *
     * @param position 标签的位置
     * @param item     标签项
     * @return 标签是否是预选状态
     */
    public boolean isPreselected(int position, T item) {
        return false;
    }

    /**
     * 获取标签数目
     *
     * @return 标签数目
     */
    public int getCount() {
        // A null item list counts as zero tags.
        return items == null ? 0 : items.size();
    }

    /**
     * Returns the live set rather than a copy. Changes made by callers affect this adapter.
     */
    HashSet<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    void setDataChangeListener(DataChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Declares no methods.
     */
    interface DataChangeListener {
    }
}
