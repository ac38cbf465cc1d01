/*
 * Scrolls a LinearLayoutManager-backed list so that a chosen adapter position ends at the top of
 * the view. scrollToItem handles targets at or above the screen, or on it, directly. For a target
 * below the visible range it jumps there and sets pendingScroll, and the ScrollListener added in
 * each constructor finishes the move on the next onScrolled using targetPosition.
 */
package com.qualerel.go.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 可以自定义位置的recyclerview
 */

public class ScrollRecyclerView extends RecyclerView {

    /**
     * Set only when the target was below the screen, and cleared by the first onScrolled that sees
     * it.
     */
    private boolean pendingScroll = false;
    private int targetPosition;

    public ScrollRecyclerView(Context context) {
        super(context);
        addOnScrollListener(new ScrollListener());
    }

    public ScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new ScrollListener());
    }

    public void scrollToItem(int position) {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            targetPosition = position;
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            if (position <= first) {
                scrollToPosition(position);
            } else if (position <= last) {
                // The child index is taken as position minus first, so target 7 with first 5 reads
                // child 2, and scrolling by its top moves it to the top edge.
                scrollBy(0, getChildAt(position - first).getTop());
            } else {
                // 目标不在屏幕内，先滚动到该位置，滚动回调中再把它移到顶部
                scrollToPosition(position);
                pendingScroll = true;
            }
        }
    }

    class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
                if (pendingScroll) {
                    pendingScroll = false;
                    int n = targetPosition - linearLayoutManager.findFirstVisibleItemPosition();
                    // The range check skips the adjustment when the target is not among the
                    // children currently laid out.
                    if (n >= 0 && n < getChildCount()) {
                        int top = getChildAt(n).getTop();
                        scrollBy(0, top);
                    }
                }

            }
        }
    }
}
