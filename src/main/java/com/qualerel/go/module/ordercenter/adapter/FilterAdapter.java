/*
 * RecyclerView adapter that shows filter names as checkboxes with a single selected index. Rows
 * are inflated without a parent, and bind checks only the row whose position equals the stored
 * selection and labels it with its name. Package code sets and reads the selection.
 */
package com.qualerel.go.module.ordercenter.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.qualerel.go.R;

import java.util.List;

final class FilterAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> items;

    FilterAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public FilterViewHolder createHolder(ViewGroup parent, int viewType) {
        View root = View.inflate(context, R.layout.order_center_filter_item_layout, null);
        return new FilterViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder, the only holder factory here, always returns a
        // FilterViewHolder.
        bind((FilterViewHolder) holder, position);
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {
        AppCompatCheckBox checkBox;

        FilterViewHolder(View itemView) {
            super(itemView);
            checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.filter_check);
        }
    }

    public void bind(FilterViewHolder holder, int position) {
        String filterName = items.get(position);
        boolean selected = position == selectedPosition;
        holder.checkBox.setChecked(selected);
        holder.checkBox.setText(filterName);
    }

    /**
     * Starts at 0, so the first filter shows as checked before any setSelected call. setSelected
     * does not notify the adapter, so visible rows keep their old state until they are rebound.
     */
    private int selectedPosition = 0;

    int getSelected() {
        return selectedPosition;
    }

    void setSelected(int position) {
        selectedPosition = position;
    }

}
