/*
 * A RecyclerView item binder that has no items and draws nothing. Its view holder is a zero-size
 * plain View.
 */
package com.qualerel.go.project.internalflight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.qualerel.go.project.internalflight.widget.recyclerview.BinderAdapter;
import com.qualerel.go.project.internalflight.widget.recyclerview.ItemBinder;

/**
 * 无法识别类型的条目：占位，不显示内容
 */
public class InvalidItemBinder extends ItemBinder<RecyclerView.ViewHolder> {

    public InvalidItemBinder(Context context, BinderAdapter adapter) {
        super(context, adapter);
    }

    /**
     * Nothing to bind, since the view has no content.
     */
    @Override
    public void bind(RecyclerView.ViewHolder holder, int binderPosition, int position) {
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Layout params of 0 by 0 keep the view from taking up any space if it is ever laid out.
        View view = new View(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * With a count of 0, this binder adds no positions to the adapter.
     */
    @Override
    public int getItemCount() {
        return 0;
    }
}
