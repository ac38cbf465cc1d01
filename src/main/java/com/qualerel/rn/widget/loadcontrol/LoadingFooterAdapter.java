/*
 * Wraps another RecyclerView adapter and adds one footer row after its items, using a single
 * LoadingFooter created in the constructor. Positions below the wrapped count are delegated to the
 * wrapped adapter, including their view types, holder creation and binding.
 */
package com.qualerel.rn.widget.loadcontrol;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 在被包装的Adapter末尾追加LoadingFooter
 */
public class LoadingFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private RecyclerView.Adapter wrappedAdapter;
    private LoadingFooter footer;

    public LoadingFooterAdapter(RecyclerView.Adapter wrappedAdapter, Context context) {
        this.wrappedAdapter = wrappedAdapter;
        footer = new LoadingFooter(context);
    }

    @Override
    public int getItemCount() {
        // Example: 5 wrapped items give 6 rows, with positions 0 to 4 delegated and position 5 as
        // the footer; an empty wrapped adapter still shows the footer at position 0.
        return wrappedAdapter.getItemCount() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == wrappedAdapter.getItemCount()) {
            ViewGroup container = (ViewGroup) holder.itemView;
            if (footer.getParent() != container) {
                // A view can have only one parent, so the footer is detached from its old
                // container before it is added here.
                if (footer.getParent() != null) {
                    ((ViewGroup) footer.getParent()).removeView(footer);
                }
                container.addView(footer, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Reapplies the stored state's text and progress visibility, which replaces any text
            // set through setStateText.
            footer.setLoadingState(footer.getLoadingState());
        } else {
            wrappedAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 100000 is reserved for the footer. The wrapped adapter must not use it, or its rows
        // would be created as empty footer containers.
        return position == wrappedAdapter.getItemCount() ? 100000 : wrappedAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 100000) {
            // Every footer holder wraps its own container; the same footer instance is moved
            // into the container being bound.
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // ViewHolder is abstract, hence the empty anonymous subclass.
            holder = new RecyclerView.ViewHolder(container) {
            };
        } else {
            holder = wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    public LoadingFooter getFooter() {
        return footer;
    }


}
