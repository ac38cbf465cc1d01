/*
 * A RecyclerView.ViewHolder that also works in convertView style. obtain inflates a new row when
 * convertView is null; otherwise it takes the holder stored in the view's tag and updates its
 * position. findViewById caches each lookup in a SparseArray keyed by view id.
 */
package com.qualerel.go.project.hotel.widget.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder extends RecyclerView.ViewHolder {
    private int layoutId;
    private Context context;
    private View itemView;
    private int position;
    private SparseArray<View> views;

    public ViewHolder(Context context, View itemView, ViewGroup parent, int position) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        this.position = position;
        views = new SparseArray<>();
        // Storing the holder in the tag is what lets obtain get it back from a reused convertView.
        this.itemView.setTag(this);
    }

    public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            viewHolder = new ViewHolder(context, convertView, parent, position);
            // layoutId is set only on a new holder; a reused holder keeps the layoutId it was
            // created with.
            viewHolder.layoutId = layoutId;
        } else {
            // A reused convertView must have come from obtain or this constructor, or the tag cast
            // fails.
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.position = position;
        }

        return viewHolder;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getItemView() {
        return itemView;
    }
}
