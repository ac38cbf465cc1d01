/*
 * Adds pull-to-refresh and load-more rules for a refreshable view that must be a ListView. The
 * list reports scrolling to this class, which checks for reaching the last item in modes 2 and 3
 * and then passes the event on to any outside scroll listener. lastBottomPosition makes sure
 * load-more fires once for a given last item. The two readiness checks tell the base class whether
 * the list sits at its top or bottom edge.
 */
package com.qualerel.go.project.hotel.widget.slogolist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 列表型的下拉刷新（带标语）：首项顶部可见时可下拉；上拉模式（2、3）下滚到最后一项时触发一次加载更多
 * onRefresh(2)，直到 setCurrentBottomAutoRefreshAble(true) 重新允许。
 */
public abstract class HotelSlogoAbsListViewBase extends HotelSlogoRefreshBase<View> implements AbsListView.OnScrollListener {

    private AbsListView.OnScrollListener onScrollListener;
    /**
     * 已触发过加载更多的最后一项位置，-1 表示可再次触发
     */
    private int lastBottomPosition = -1;

    public HotelSlogoAbsListViewBase(Context context) {
        super(context);
        // Each constructor registers this class with the list, so outside listeners go through
        // setOnScrollListener and are called from here.
        list().setOnScrollListener(this);
    }

    public HotelSlogoAbsListViewBase(Context context, int mode) {
        super(context, mode);
        list().setOnScrollListener(this);
    }

    public HotelSlogoAbsListViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        list().setOnScrollListener(this);
    }

    /** 子类 createRefreshableView 建的是 ListView */
    private ListView list() {
        return (ListView) refreshableView;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    public void setCurrentBottomAutoRefreshAble(boolean able) {
        // Disabling records the current last position as already triggered. For example, with 20
        // items it stores 19, so scrolling to item 19 won't fire again, but once the list grows to
        // 40 items, reaching item 39 will.
        lastBottomPosition = able ? -1 : list().getCount() - 1;
    }

    public void addHeaderView(View view, Object data, boolean isSelectable) {
        list().addHeaderView(view, data, isSelectable);
    }

    public void setEmptyView(View view) {
        list().setEmptyView(view);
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
        // Fires only in modes 2 and 3, on a non-empty list, when the last item is visible and its
        // position differs from the last one triggered, and only while a listener is set and no
        // refresh is running.
        if ((getMode() == 2 || getMode() == 3) && totalItemCount > 0 && lastVisible == totalItemCount - 1
                && lastBottomPosition != lastVisible && getOnRefreshListener() != null && !isRefreshing()) {
            // The position is recorded before the listener runs, so further scroll events while
            // loading don't trigger again.
            lastBottomPosition = lastVisible;
            if (getOnRefreshListener().onRefresh(2)) {
                setRefreshingInternal(false);
            }
        }
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        // An empty list counts as ready at both ends, so it can always be pulled.
        if (list().getCount() == 0) {
            return true;
        }
        View first = list().getChildAt(0);
        // The list sits at its top only when the first item is visible and its top has not moved
        // above the top padding.
        return list().getFirstVisiblePosition() == 0 && first != null
                && first.getTop() >= list().getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        int count = list().getCount();
        View last = list().getChildAt(list().getChildCount() - 1);
        // The list sits at its bottom only when the last item is visible and its bottom fits
        // inside the list's height.
        return count == 0 || (list().getLastVisiblePosition() == count - 1 && last != null
                && last.getBottom() <= list().getHeight());
    }
}
