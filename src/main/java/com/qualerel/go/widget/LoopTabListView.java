/*
 * Horizontal tab strip that fakes endless scrolling by laying out the adapter's items four times
 * in a row and snapping back to the second copy after each scroll. Any adapter change rebuilds all
 * children; setAdapter then measures one item width and posts the initial scroll to the second
 * copy. A tap scrolls by whole item widths, and a handler polling every 10 ms waits until scrollX
 * stops changing, then recenters onto the matching tab of the second copy. ScrollListener hears
 * about selection and settling, and ResetScrollListener is told which child views to draw as
 * selected or reset.
 */
package com.qualerel.go.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ListAdapter;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.utils.LogUtils;

/**
 * 自带循环效果的tab
 */
public final class LoopTabListView extends HorizontalScrollView {
    /**
     * What-code of the polling message, sent and matched only by scrollCheckHandler.
     */
    private static int CHECK_SCROLL_WHAT = 0;

    /**
     * Number of copies of the items in the row; with 5 items the row holds 20 children.
     */
    private static int CYCLE_FACTOR = 4;

    private ListAdapter adapter;
    private View emptyView;
    private LinearLayoutCompat container;
    /**
     * Set to realSize by each rebuild; adding it or taking a modulo by it moves between copies of
     * the same tab.
     */
    private int cycleOffset;

    private ItemClickListener itemClickListener;

    private ScrollListener scrollListener;

    private ResetScrollListener resetScrollListener;

    private int realSize;

    private boolean allItemsEnabled;


    /**
     * Child index of the tab last settled on; a click on that same index is ignored.
     */
    private int selectedTab = -1;

    /**
     * Child index, not adapter position, of the current tab; after a recenter it lies between
     * cycleOffset and 2*cycleOffset-1.
     */
    private int currentTab = -1;

    /**
     * Last scroll amount in pixels; negative when a tap moved left, which is why
     * getAbsoluteDistance takes the absolute value.
     */
    private int scrollDistance;

    private int currentScrollX;

    /**
     * Measured once and cached; every scroll position set here is a multiple of it.
     */
    private int itemWidth;

    private int centerScrollX;

    private boolean scrollChecking;

    /**
     * scrollX seen at the previous poll; reset to 0 once a scroll settles.
     */
    private int lastScrollX = 0;

    /**
     * Consecutive polls that saw movement; the second one marks the current tab selected early.
     */
    private int checkCount;

    /**
     * While false, dispatchTouchEvent swallows every touch.
     */
    private boolean touchable = true;

    /**
     * 由程序内部设置滚动位置时置为true，跳过下一次滑动回调
     */
    private boolean programmaticScroll;

    /**
     * 是否允许调用滑动回调触发方法
     */
    private boolean scrollCallbackEnabled = true;

    /**
     * 是否允许滑动
     */
    private boolean touchMove;

    public LoopTabListView(Context context) {
        this(context, null);
    }

    public LoopTabListView(Context context, AttributeSet attrs) {
        super(context, attrs);


        initContainer();
    }

    /**
     * Any data change or invalidation rebuilds every child, but item width and centre position are
     * not recomputed here.
     */
    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildTabs();
        }

        @Override
        public void onInvalidated() {
            rebuildTabs();
        }
    };

    private Handler scrollCheckHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CHECK_SCROLL_WHAT) {
                // Two polls 10 ms apart with the same scrollX mean scrolling has stopped, so
                // polling ends and recenter snaps to the second copy.
                if (lastScrollX == getScrollX()) {
                    scrollChecking = false;
                    removeMessages(CHECK_SCROLL_WHAT);
                    checkCount = 0;
                    lastScrollX = 0;
                    recenter();
                } else {
                    checkCount++;
                    LogUtils.debug("LoopTabListView", "handleMessage:: checkCount=" + checkCount);
                    // Fires once per scroll, on the second poll in a row that sees movement, so
                    // the target tab looks selected before the scroll ends.
                    if (checkCount == 2) {
                        notifyChildSelected(currentTab);
                    }
                    scrollChecking = true;
                    lastScrollX = getScrollX();
                    sendCheckMessage(CHECK_SCROLL_WHAT);
                }
            }
        }

    };

    private void resetChildrenFrom(int start, boolean visible) {
        if (resetScrollListener != null) {
            // Walks the copies of one tab, stepping by cycleOffset. Example with 5 items and start
            // 7: visible resets 7, 12 and 17, then 2; not visible resets only 2.
            int end = cycleOffset * CYCLE_FACTOR;
            int offset = cycleOffset;
            for (int i = start; i < end; i += offset) {
                if (visible) {
                    View v = container.getChildAt(i);
                    resetScrollListener.onChildReset(v);
                }
            }
            for (int i = start; i >= 0; i = i - offset) {
                if (i != start) {
                    View v = container.getChildAt(i);
                    resetScrollListener.onChildReset(v);
                }
            }
        }
    }

    private void updateEmptyVisibility(boolean visible) {
        if (visible) {
            if (emptyView != null) {
                emptyView.setVisibility(VISIBLE);
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(GONE);
            }

            setVisibility(VISIBLE);
        }
    }

    /**
     * Resets neighbours around the second copy, indices cycleOffset-1 through 2*cycleOffset.
     * Example with 5 items, position 7, visible false: resets 4, 5, 6, 8, 9 and 10, skipping 7.
     */
    private void resetSideChildren(int position, boolean visible) {
        if (resetScrollListener != null) {
            int start = cycleOffset - 1;
            int end = cycleOffset * 2 + 1;
            for (int i = start; i < end; i++) {
                if (i != position || visible) {
                    View v = container.getChildAt(i);
                    resetScrollListener.onChildReset(v);
                }
            }
        }
    }

    /**
     * 滚动至点击的指定tab。
     */
    private void onTabClicked(final View v) {
        // Posted so indexing and scrolling run after the current click dispatch finishes.
        post(new Runnable() {
            @Override
            public void run() {

                int arrayPosition = container.indexOfChild(v);

                // Offset in items from the current tab. Example: current 5, tapped 7, width 200
                // gives scrollDistance 400, and onTabSelected gets 7 % 5 = 2.
                int boxPosition = arrayPosition - currentTab;

                // The old tab's copies are reset before currentTab moves to the tapped child.
                resetChildrenFrom(currentTab, true);
                currentTab = arrayPosition;
                scrollDistance = boxPosition * itemWidth;

                if (scrollListener != null) {
                    scrollListener.onTabSelected(LoopTabListView.this, arrayPosition % cycleOffset);
                }

                // Polling starts with the smooth scroll and ends only once scrollX stays put for
                // one interval.
                sendCheckMessage(CHECK_SCROLL_WHAT);

                smoothScrollBy(scrollDistance, 0);
            }
        });
    }

    /**
     * Jumps without animation, folding the position into the second copy. Example with 5 items: 8
     * stays 8 and 13 becomes 8, so scrollX is 8 * itemWidth.
     */
    private void scrollToPosition(int position) {
        scrollDistance = itemWidth;
        // Set before setScrollX so onScrollChanged skips the onScrolled callback for this jump.
        programmaticScroll = true;
        position = position % cycleOffset + cycleOffset;
        View v = container.getChildAt(position);
        if (resetScrollListener != null) {
            resetScrollListener.onChildSelected(v);
        }
        int scrollToX = itemWidth * position;
        setScrollX(scrollToX);
        resetSideChildren(position, false);

        currentScrollX = scrollToX;
        currentTab = position;
        selectedTab = currentTab;

        if (scrollListener != null && scrollCallbackEnabled) {
            scrollListener.onScrollSettled(this);
        }
    }

    private void initContainer() {
        this.container = new LinearLayoutCompat(getContext());
        this.container.setOrientation(LinearLayoutCompat.HORIZONTAL);
        this.addView(container);
    }

    private void notifyChildSelected(int position) {
        if (resetScrollListener != null) {
            View v = container.getChildAt(position);
            resetScrollListener.onChildSelected(v);
        }
    }

    /**
     * Same fold as scrollToPosition: with 5 items, currentTab 12 becomes 7 and scrollX becomes 7 *
     * itemWidth.
     */
    private void recenter() {
        scrollDistance = itemWidth;
        programmaticScroll = true;
        int position = currentTab % cycleOffset + cycleOffset;
        notifyChildSelected(position);
        int scrollToX = itemWidth * position;
        setScrollX(scrollToX);
        resetChildrenFrom(position, false);

        currentScrollX = scrollToX;
        currentTab = position;
        selectedTab = currentTab;

        if (scrollListener != null && scrollCallbackEnabled) {
            scrollListener.onScrollSettled(this);
        }
    }

    private void sendCheckMessage(int what) {
        // Re-sent by the handler itself until scrolling stops, giving a 10 ms poll.
        scrollCheckHandler.sendEmptyMessageDelayed(what, 10);
    }

    /**
     * 初始化第一个tab位置
     */
    private void initCenterPosition() {
        // Posted so the scroll applies after the children are laid out; starts on the first item
        // of the second copy. Example: 5 items, width 200 gives scrollX 1000 and currentTab 5.
        post(new Runnable() {

            @Override
            public void run() {
                scrollDistance = itemWidth;
                currentTab = cycleOffset;
                centerScrollX = cycleOffset * itemWidth;
                currentScrollX = centerScrollX;
                selectedTab = currentTab;

                programmaticScroll = true;
                setScrollX(centerScrollX);
            }
        });
    }

    private void measureItemWidth() {
        if (itemWidth == 0) {
            if (container.getChildCount() > 0 && container.getChildAt(0) != null) {
                // Reads the first child's declared width; match_parent and wrap_content are
                // negative and trigger the fallback below.
                itemWidth = ((LinearLayoutCompat.LayoutParams) container.getChildAt(0).getLayoutParams()).width;
            }
            if (itemWidth <= 0) { // 未取得宽度时按屏幕宽度的1/4.5计算
                // Example: a 1080 px wide display gives 240 px per item.
                itemWidth = (int) (getResources().getDisplayMetrics().widthPixels / 4.5f);
            }

            // Only a zero-width display reaches this.
            if (0 == itemWidth) {
                throw new RuntimeException("Cannot get display width");
            }
        }
    }

    private void rebuildTabs() {
        container.removeAllViews();
        if (adapter == null) {
            return;
        }
        realSize = adapter.getCount();
        cycleOffset = realSize;
        int maxCount = cycleOffset * CYCLE_FACTOR;
        for (int i = 0; i < maxCount; i++) {
            // getView receives the child index, which runs up to 4*count-1; the click listener
            // carries the adapter position i % count.
            View vi = this.adapter.getView(i, null, this);
            // Clicks are wired only for enabled positions, unless the adapter reports all items
            // enabled.
            if (allItemsEnabled || this.adapter.isEnabled(i)) {
                vi.setOnClickListener(new TabClickListener(i % realSize));
            }
            container.addView(vi);
        }
    }

    public View getChildView(int position) {
        return container.getChildAt(position);
    }

    public boolean isTouchMove() {
        return touchMove;
    }

    public View getCycledChildView(int position) {
        // Offsets into the second copy: with 5 items, position 2 returns child 7.
        int realIndex = cycleOffset + position;
        return container.getChildAt(realIndex);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean dispatch = true;
        // When not touchable, the event is reported as handled without reaching super, so neither
        // scrolling nor child clicks see it.
        if (!touchable) {
            dispatch = true;
        } else {
            dispatch = super.dispatchTouchEvent(event);
        }
        return dispatch;
    }

    public int getAbsoluteDistance() {
        return Math.abs(scrollDistance);
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItemX() {
        return currentScrollX;
    }

    public int getCurrentRealPosition() {
        // Maps the child index back to an adapter position; needs realSize above 0.
        return currentTab % realSize;
    }

    public int getCurrentTabPosition() {
        return currentTab;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public int getRealSize() {
        return realSize;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // A programmatic jump consumes the flag on its first scroll change; with no listener the
        // flag is still cleared.
        if (scrollListener != null && !programmaticScroll) {
            if (scrollCallbackEnabled) {
                scrollListener.onScrolled(this, l, t, oldl, oldt);
            }
        } else {
            this.programmaticScroll = false;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Order matters: children must exist before measureItemWidth reads one, and the centre scroll
     * is posted after both.
     */
    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }

        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(dataSetObserver);
            allItemsEnabled = this.adapter.areAllItemsEnabled();
        }

        rebuildTabs();
        measureItemWidth();
        initCenterPosition();
    }

    /**
     * Adding cycleOffset lets -1 with 5 items land on child 9, tab 4, after scrollToPosition folds
     * it.
     */
    public void setCurrentItem(int position) {
        position += cycleOffset;
        scrollToPosition(position);
    }

    /**
     * Only records the expected scroll position, e.g. 5 items, x 2 and width 200 give 1400;
     * nothing scrolls.
     */
    public void setCurrentItemX(int positionX) {
        positionX = cycleOffset + positionX;
        currentScrollX = positionX * getItemWidth();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        ListAdapter adapter = getAdapter();
        // No adapter or no items counts as empty; the empty view is then shown and this view
        // hidden.
        final boolean empty = ((adapter == null) || adapter.isEmpty());
        updateEmptyVisibility(empty);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnResetScrollListener(ResetScrollListener listener) {
        resetScrollListener = listener;
    }

    public void setOnScrollChanged(ScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * 设置滑动回调方法是否允许被调用
     */
    public void setScrollChangedCallbackMethodCanBeCalled(boolean scrollCallbackCanBeCalled) {
        this.scrollCallbackEnabled = scrollCallbackCanBeCalled;
    }

    /**
     * 设置是否允许滑动
     *
     * @param touchMove 默认为false
     */
    public void setTouchMove(boolean touchMove) {
        this.touchMove = touchMove;
    }

    /**
     * 设置是否可动作，默认true否则无法使用click效果
     */
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @NBSInstrumented
    private class TabClickListener implements OnClickListener {

        int position;

        TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            int arrayPosition = container.indexOfChild(v);
            // Ignores taps when nobody listens, on the tab already selected, or while a scroll is
            // still being polled.
            if (itemClickListener != null && adapter != null && arrayPosition != selectedTab && !scrollChecking) {
                onTabClicked(v);
                // position here is the adapter position, not the child index.
                itemClickListener.onItemClick(LoopTabListView.this, v, position, adapter.getItemId(position));
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * interface to trigger custom actions when user clicks a tab.
     */
    public interface ItemClickListener {
        void onItemClick(LoopTabListView adapterView, View view, int position, long id);
    }

    /**
     * interface to trigger custom behavior when scrolling changes.
     */
    public interface ScrollListener {

        void onScrollSettled(LoopTabListView scrollView);

        void onTabSelected(LoopTabListView scrollView, int position);

        void onScrolled(LoopTabListView scrollView, int l, int t, int oldl, int oldt);
    }

    /**
     * interface to define custom actions in child of children scrollView.
     */
    public interface ResetScrollListener {
        void onChildSelected(View view);

        void onChildReset(View view);
    }
}
