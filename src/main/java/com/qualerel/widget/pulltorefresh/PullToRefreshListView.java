/*
 * Wraps a ListView as the refreshable child of the pull-to-refresh base and shows the load-more
 * footer as a list footer in modes 4 and 5, removing it in every other mode. The other public
 * methods pass straight through to the inner list.
 */
package com.qualerel.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 下拉刷新的 ListView；mode 4/5 时底部“加载更多”作为列表 footer 显示
 */
public class PullToRefreshListView extends PullToRefreshAbsListViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 布局中 pullMode 指定的模式在此补上底部
        setMode(getMode());
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context, attrs);
    }

    @Override
    public void setMode(int mode) {
        super.setMode(mode);
        if (mode == 4 || mode == 5) {
            // Counts every footer on the list, so calling setMode with 4 or 5 again never adds
            // this footer a second time.
            if (refreshableView.getFooterViewsCount() == 0) {
                // Added with no data and as not selectable, so a tap on the footer fires no item
                // click.
                refreshableView.addFooterView(getFooterLayout(), null, false);
            }
        } else {
            // ListView ignores removal of a footer it does not hold, so this is harmless when no
            // footer was added.
            refreshableView.removeFooterView(getFooterLayout());
        }
    }

    public void setAdapter(ListAdapter adapter) {
        refreshableView.setAdapter(adapter);
    }

    public void addHeaderView(View view, Object data, boolean isSelectable) {
        refreshableView.addHeaderView(view, data, isSelectable);
    }

    public boolean removeHeaderView(View view) {
        return refreshableView.removeHeaderView(view);
    }

    public int getHeaderViewsCount() {
        return refreshableView.getHeaderViewsCount();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        refreshableView.setOnItemClickListener(listener);
    }

    public int getFirstVisiblePosition() {
        return refreshableView.getFirstVisiblePosition();
    }

    public void setSelection(int position) {
        refreshableView.setSelection(position);
    }
}
