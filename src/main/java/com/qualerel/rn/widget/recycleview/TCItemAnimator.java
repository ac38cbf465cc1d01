package com.qualerel.rn.widget.recycleview;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

/**
 * Item animator that finishes every animation immediately.
 */
public class TCItemAnimator extends SimpleItemAnimator {
    @Override
    public boolean a(RecyclerView.ViewHolder viewHolder) {
        l(viewHolder);
        i(viewHolder);
        return true;
    }

    @Override
    public boolean b() {
        return false;
    }

    /**
     * The from and to coordinates are unused; the holder is not moved gradually and true is
     * returned.
     */
    @Override
    public boolean animateMove(RecyclerView.ViewHolder viewHolder, int fromX, int fromY, int toX, int toY) {
        m(viewHolder);
        j(viewHolder);
        return true;
    }

    @Override
    public boolean b(RecyclerView.ViewHolder viewHolder) {
        n(viewHolder);
        k(viewHolder);
        return true;
    }

    @Override
    public void d(RecyclerView.ViewHolder item) {
    }

    /**
     * The offsets are unused; the old holder is passed with true and the new with false, then true
     * is returned.
     */
    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        b(oldHolder,true);
        a(oldHolder,true);
        b(newHolder,false);
        a(newHolder,false);
        return true;
    }

    @Override
    public void a() {
    }

    @Override
    public void d() {
    }
}
