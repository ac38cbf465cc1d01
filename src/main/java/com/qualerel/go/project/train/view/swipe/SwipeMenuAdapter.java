/*
 * Builds each row as a horizontal LinearLayout: the subclass's content view first, then the hidden
 * menu when the adapter is attached to a SwipeMenuRecyclerView. Subclasses supply the content view
 * and a holder for the whole row.
 */
package com.qualerel.go.project.train.view.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 带侧滑菜单的适配器：每行是内容View加上右侧菜单，菜单由 SwipeMenuRecyclerView 打开
 */
public abstract class SwipeMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set by SwipeMenuRecyclerView.setAdapter; while it is null, rows get no menu.
     */
    SwipeMenuRecyclerView recyclerView;

    public abstract View onCreateItemView(ViewGroup parent, int viewType);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(View realContentView, int viewType);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View content = onCreateItemView(parent, viewType);
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 lets the content take all the width the menu leaves free.
        row.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (recyclerView != null) {
            recyclerView.addMenuViews(row, viewType);
        }
        // The cast selects the abstract View overload. Without it, the call would resolve back to
        // this ViewGroup method and recurse forever.
        return onCreateViewHolder((View) row, viewType);
    }
}
