/*
 * Base ViewHolder that only passes the item view up to RecyclerView.ViewHolder and adds no state.
 */
package com.qualerel.go.widget.irecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * IRecyclerView 列表项的 ViewHolder 基类
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
