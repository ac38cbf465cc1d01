/*
 * Linear layout manager installed by TCRecyclerView that runs the standard linear layout, keeps
 * the Recycler from each measure pass and lets no exception from laying out children propagate.
 */
package com.qualerel.rn.widget.recycleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class TCLayoutManager extends LinearLayoutManager {

    private RecyclerView.Recycler recycler;

    public TCLayoutManager(Context context) {
        super(context);
    }


    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthMode, int heightMode) {
        super.onMeasure(recycler, state, widthMode, heightMode);
        // Overwritten on each measure, so it holds the Recycler of the most recent pass.
        this.recycler=recycler;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Errors thrown while laying out children are ignored
        try {
            super.onLayoutChildren(recycler, state);
        }catch (Exception e){
        }
    }

    public void resetLayoutState(){
    }
}
