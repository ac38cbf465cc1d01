/*
 * A vertical RecyclerView whose WrapperAdapter puts a header container at position 0, the wrapped
 * items after it, and an optional load-more footer last. Pull-to-refresh is tracked in the touch
 * methods through downY and the refreshing flag. Load-more fires from a scroll listener when a
 * downward scroll reaches the end. A refresh start sets refreshing, and only setRefreshing clears
 * it, so callers must reset it when their refresh finishes.
 */
package com.qualerel.go.widget.irecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 支持头部视图的 RecyclerView：头部视图放在列表最前面，之后是 setIAdapter 设置的适配器的数据，
 * 最后是 setLoadMoreFooterView 设置的加载更多视图；在顶部下拉超过 refreshFinalMoveOffset 松手即刷新，滑到底部即加载更多
 */
public class IRecyclerView extends RecyclerView {
    /**
     * Extreme int values keep these types apart from the wrapped adapter's types, which must never
     * use these two numbers.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    /**
     * One container holds all headers, so the list always has exactly one header row, even when no
     * header was added.
     */
    private LinearLayout headerContainer;
    private View loadMoreFooter;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing;
    private int refreshFinalMoveOffset;
    /**
     * Y of the current gesture's down event, or -1 when the gesture did not start at the top and
     * so cannot refresh.
     */
    private float downY = -1;

    public IRecyclerView(Context context) {
        this(context, null);
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        headerContainer = new LinearLayout(context);
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        headerContainer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
                // means the end has been reached.
                if (dy > 0 && onLoadMoreListener != null && !canScrollVertically(1)) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setRefreshFinalMoveOffset(int offset) {
        refreshFinalMoveOffset = offset;
    }

    public void setLoadMoreFooterView(View footer) {
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadMoreFooter = footer;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * 只改刷新状态；刷新中不再响应下拉
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // Recording the down here as well covers gestures where a child consumes ACTION_DOWN
            // and onTouchEvent never sees it.
            downY = canScrollVertically(-1) ? -1 : e.getY();
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = canScrollVertically(-1) ? -1 : e.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A refresh needs a gesture that started at the top, no refresh running, the list
                // still at the top, and a pull beyond the offset. With offset 150, a down at 100
                // and an up at 300 give 200 and refresh; an up at 220 gives 120 and does not.
                if (downY >= 0 && !refreshing && !canScrollVertically(-1) && e.getY() - downY > refreshFinalMoveOffset) {
                    // Set before the callback, so another release cannot start a second refresh
                    // while this one runs.
                    refreshing = true;
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    public void addHeaderView(View header) {
        headerContainer.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setIAdapter(final Adapter adapter) {
        setAdapter(new WrapperAdapter(adapter));
    }

    private final class WrapperAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapperAdapter(Adapter adapter) {
            this.adapter = adapter;
            // Every inner change becomes a full refresh, so inner positions never need shifting by
            // the header row.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // One extra row for the header, which is always present, and one for the footer when
            // set; 5 items with a footer give 7.
            return adapter.getItemCount() + 1 + (loadMoreFooter != null ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            // With 5 inner items, positions 1 to 5 map to inner 0 to 4 and position 6 is the
            // footer. Without a footer the count is 6, so position 6 is never requested.
            return position == adapter.getItemCount() + 1 ? TYPE_FOOTER : adapter.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                // A view can have only one parent, so the shared container is detached before a
                // new holder takes it.
                if (headerContainer.getParent() != null) {
                    ((ViewGroup) headerContainer.getParent()).removeView(headerContainer);
                }
                return new ItemViewHolder(headerContainer);
            }
            if (viewType == TYPE_FOOTER) {
                if (loadMoreFooter.getParent() != null) {
                    ((ViewGroup) loadMoreFooter.getParent()).removeView(loadMoreFooter);
                }
                return new ItemViewHolder(loadMoreFooter);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header and footer rows are not bound; inner positions are passed on shifted down by
            // one.
            if (position > 0 && position <= adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, position - 1);
            }
        }
    }
}
