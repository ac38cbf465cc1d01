/*
 * Adds list behaviour to PullToRefreshBase: pull-down readiness from the first child's position,
 * and load-more driven by the list's scroll events. It registers itself as the list's
 * OnScrollListener and forwards every event to the listener given to setOnScrollListener, so
 * callers must use that method rather than the list's own setter. lastBottomPosition limits
 * load-more to one call per list end.
 */
package com.qualerel.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

/**
 * AbsListView 的下拉刷新：首项顶部可见时可下拉；mode 4/5 时滚到最后一项触发一次加载更多 onRefresh(4)，
 * 直到 setCurrentBottomAutoRefreshAble(true) 重新允许。
 */
public abstract class PullToRefreshAbsListViewBase<T extends AbsListView> extends PullToRefreshBase<T>
        implements AbsListView.OnScrollListener {

    /**
     * 外部的列表滚动监听
     */
    public interface OnListScrollListener extends AbsListView.OnScrollListener {
    }

    private AbsListView.OnScrollListener onScrollListener;
    /**
     * 已触发过加载更多的最后一项位置，-1 表示可再次触发
     */
    private int lastBottomPosition = -1;

    public PullToRefreshAbsListViewBase(Context context) {
        this(context, null);
    }

    public PullToRefreshAbsListViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // refreshableView already exists here because the superclass constructor created it.
        refreshableView.setOnScrollListener(this);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    public void setCurrentBottomAutoRefreshAble(boolean able) {
        // false blocks the current last item, e.g. 20 items give 19; true allows the next trigger.
        lastBottomPosition = able ? -1 : refreshableView.getCount() - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int lastVisible = firstVisibleItem + visibleItemCount - 1;
        // Example: 20 items with rows 15 to 19 visible give lastVisible 19; if lastBottomPosition
        // is not 19 and nothing is refreshing, load-more fires once. After the list grows to 40
        // items, reaching 39 fires it again.
        if ((getMode() == 4 || getMode() == 5) && totalItemCount > 0 && lastVisible == totalItemCount - 1
                && lastBottomPosition != lastVisible && getOnRefreshListener() != null && !isRefreshing()) {
            lastBottomPosition = lastVisible;
            // True means loading started, so the refreshing state is shown without scrolling the
            // header in.
            if (getOnRefreshListener().onRefresh(4)) {
                setRefreshingInternal(false);
            }
        }
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    protected boolean isReadyForPullDown() {
        // An empty list is always ready, so the header can be pulled over no content.
        if (refreshableView.getCount() == 0) {
            return true;
        }
        View first = refreshableView.getChildAt(0);
        // Comparing the first child's top with the top padding rejects a partly scrolled first
        // row.
        return refreshableView.getFirstVisiblePosition() == 0 && first != null
                && first.getTop() >= refreshableView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullUp() {
        int count = refreshableView.getCount();
        View last = refreshableView.getChildAt(refreshableView.getChildCount() - 1);
        // The same test at the bottom: the last item must be fully on screen.
        return count == 0 || (refreshableView.getLastVisiblePosition() == count - 1 && last != null
                && last.getBottom() <= refreshableView.getHeight());
    }
}
