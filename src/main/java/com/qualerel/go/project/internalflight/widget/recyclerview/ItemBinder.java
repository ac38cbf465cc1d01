/*
 * Base for one kind of list item: it creates and fills view holders of type T for a BinderAdapter,
 * reports how many items it contributes, and can tell the owning adapter to redraw.
 */
package com.qualerel.go.project.internalflight.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class ItemBinder<T extends RecyclerView.ViewHolder> {
    protected Context context;
    protected BinderAdapter adapter;

    public ItemBinder(Context context, BinderAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    public abstract void bind(T holder, int binderPosition, int position);

    public abstract T createViewHolder(ViewGroup parent);

    /**
     * Summed with the other binders' counts by EnumBinderAdapter.getItemCount().
     */
    public abstract int getItemCount();

    public final void notifyChanged(){
        // Refreshes the whole adapter, not just the rows of this binder.
        adapter.notifyDataSetChanged();
    }
}
