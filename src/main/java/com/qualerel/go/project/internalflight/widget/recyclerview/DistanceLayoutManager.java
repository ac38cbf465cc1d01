package com.qualerel.go.project.internalflight.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class DistanceLayoutManager extends LinearLayoutManager {

    /**
     * Holds the last recycler passed to a(...); it stays null until that first call.
     */
    private RecyclerView.m recycler;

    public DistanceLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void a(RecyclerView.m recycler, RecyclerView.r state, int widthSpec, int heightSpec) {
        super.a(recycler, state, widthSpec, heightSpec);
        this.recycler = recycler;
    }

    @Override
    public void c(RecyclerView.m recycler, RecyclerView.r state) {
        // Any Exception from super.c is discarded, so this call always returns normally.
        try {
            super.c(recycler, state);
        } catch (Exception e) {
        }
    }
}
