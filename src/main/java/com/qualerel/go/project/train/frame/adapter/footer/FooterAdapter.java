/*
 * RecyclerView adapter that shows the data items with one layout, plus one footer row after them
 * when a footer layout has been set. Position picks the view type: positions below the data count
 * are items, and anything past them is the footer. Each ItemHolder wraps its view in a
 * CommonViewHolder, and subclasses bind through onBindItem and onBindFooter. setData only swaps
 * the list, so callers follow it with refreshList.
 */
package com.qualerel.go.project.train.frame.adapter.footer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualerel.go.project.train.frame.adapter.base.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 带一个尾部布局的RecyclerView适配器：数据项用一个item布局，尾部布局排在最后
 */
public abstract class FooterAdapter<T> extends RecyclerView.Adapter<FooterAdapter.ItemHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    protected Context context;
    private final int layoutId;
    /**
     * Zero means there is no footer, and getItemCount adds the footer row only when this is
     * nonzero.
     */
    private int footerLayoutId;
    private List<T> data;

    public FooterAdapter(Context context, int layoutId, List<T> list) {
        this.context = context;
        this.layoutId = layoutId;
        // A null list is replaced by an empty one, so data is never null and getDataCount can
        // always read its size.
        this.data = list == null ? new ArrayList<T>() : list;
    }

    public void setFooterLayout(int footerLayoutId) {
        this.footerLayoutId = footerLayoutId;
    }

    /**
     * 绑定数据项
     */
    public abstract void onBindItem(CommonViewHolder holder, T item);

    /**
     * 绑定尾部，hasData 表示列表有数据
     */
    public abstract void onBindFooter(CommonViewHolder holder, boolean hasData);

    public void setData(List<T> list) {
        this.data = list == null ? new ArrayList<T>() : list;
    }

    public List<T> getData() {
        return data;
    }

    public int getDataCount() {
        return data.size();
    }

    /**
     * 数据变化后刷新列表
     */
    public void refreshList() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 items and a footer, positions 0 to 2 are items and position 3 is the
        // footer.
        return position < getDataCount() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {
        return getDataCount() + (footerLayoutId != 0 ? 1 : 0);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ITEM ? layoutId : footerLayoutId;
        return new ItemHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            onBindItem(holder.holder, data.get(position));
        } else {
            // hasData lets the footer look different for an empty list and for a list that has
            // items.
            onBindFooter(holder.holder, getDataCount() > 0);
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        final CommonViewHolder holder;

        ItemHolder(View itemView) {
            super(itemView);
            holder = new CommonViewHolder(itemView);
        }
    }
}
