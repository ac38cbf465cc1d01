/*
 * Adapts a list to a RecyclerView using one item layout, with an optional single header view shown
 * above the items. Positions are shifted by headerCount, so the header sits at adapter position 0,
 * and bindView and the click listener receive indexes into items rather than adapter positions.
 * Subclasses fill each row in bindView through the ViewHolder's cached view lookups.
 */
package com.qualerel.go.project.train.frame.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView列表适配器：一个item布局，可加头部View
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseListAdapter.ViewHolder> {

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 0;

    protected Context context;
    protected List<T> items;
    private int layoutId;
    private View headerView;
    private OnItemClickListener<T> itemClickListener;

    public BaseListAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        // A null list is replaced by an empty one so the size calls never see null; a non-null
        // list is kept by reference, so changes to it show after notifyDataChanged.
        this.items = items == null ? new ArrayList<T>() : items;
        this.layoutId = layoutId;
    }

    protected abstract void bindView(ViewHolder holder, T item, int position);

    public void addHeaderView(View view) {
        // Only one header is kept; a second call replaces the first.
        headerView = view;
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header holder wraps the same headerView instance that was passed to
            // addHeaderView.
            return new ViewHolder(headerView);
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // e.g. with a header, position 3 binds items.get(2) and passes index 2.
        final int index = position - headerCount();
        final T item = items.get(index);
        bindView(holder, item, index);
        if (itemClickListener != null) {
            // The listener captures the index at bind time and is set again on every bind, so a
            // reused holder reports its current item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, item, index);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + headerCount();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public View findView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                // A null result is stored but reads back as a miss, so an id that is absent from
                // the layout is searched again on every call.
                views.put(id, view);
            }
            return view;
        }
    }
}
