/*
 * Lets RecyclerView apply adds, removes, moves and changes at once: each animate call reports
 * start and finish back to back, so nothing is ever pending, isRunning reports false, and the run
 * and end hooks have nothing to do.
 */
package com.qualerel.rn.widget.recycleview;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

/**
 * Item animator that finishes every animation immediately.
 */
public class TCItemAnimator extends SimpleItemAnimator {
    @Override
    public boolean animateRemove(RecyclerView.ViewHolder viewHolder) {
        dispatchRemoveStarting(viewHolder);
        dispatchRemoveFinished(viewHolder);
        return true;
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder viewHolder, int fromX, int fromY, int toX, int toY) {
        dispatchMoveStarting(viewHolder);
        dispatchMoveFinished(viewHolder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder viewHolder) {
        dispatchAddStarting(viewHolder);
        dispatchAddFinished(viewHolder);
        return true;
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        // Each change reports the old holder with true and the new one with false, the flag that
        // tells the base class which side of the change a holder is on.
        dispatchChangeStarting(oldHolder,true);
        dispatchChangeFinished(oldHolder,true);
        dispatchChangeStarting(newHolder,false);
        dispatchChangeFinished(newHolder,false);
        return true;
    }

    @Override
    public void runPendingAnimations() {
    }

    @Override
    public void endAnimations() {
    }
}
