/*
 * A LinearLayoutManager, vertical by default, that remembers the Recycler from its latest measure
 * pass and lays out children through the parent class while suppressing any exception that layout
 * throws.
 */
package com.qualerel.go.project.internalflight.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class DistanceLayoutManager extends LinearLayoutManager {

    private RecyclerView.Recycler recycler;

    public DistanceLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);
        // The stored Recycler is replaced on every onMeasure call, so it always refers to the one
        // from the most recent measure pass.
        this.recycler = recycler;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any Exception from super.onLayoutChildren is discarded, so this call always returns normally.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
        }
    }
}
