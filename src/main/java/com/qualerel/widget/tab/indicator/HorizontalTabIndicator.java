/*
 * Shows a scrollable row of text tabs with optional left icons, fed by a TabAdapter rather than a
 * pager. populateTabs creates one TabItemView per adapter item and marks currentItem selected. A
 * click asks an OnTabSelectedListener whether to proceed, updates the selection, and then reports
 * the old and new positions. onMeasure sets a width cap that each tab applies to itself. Touch
 * events and a polling Runnable together report scroll state changes (TOUCH_SCROLL, FLING, IDLE)
 * to a ScrollStateListener.
 */
package com.qualerel.widget.tab.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;

public class HorizontalTabIndicator extends HorizontalScrollView {
    private final TabStrip tabStrip;
    private TabAdapter adapter;
    private Runnable pendingScroll;
    private OnTabSelectedListener tabSelectedListener;
    private ScrollStateListener scrollListener;

    private int currentItem;
    private int maxTabWidth;
    /**
     * This starting value is far from normal scroll offsets, so the first check after a release
     * will almost surely see movement and begin polling.
     */
    private int lastScrollX = -9999999;
    private ScrollType scrollType = ScrollType.IDLE;
    /**
     * Delay in milliseconds between polls of the scroll position.
     */
    private int idleCheckDelay = 50;

    private static final CharSequence EMPTY_TITLE = "";

    public HorizontalTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);

        tabStrip = new TabStrip(context, R.attr.tcwTabPageIndicatorStyle);
        addView(tabStrip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the tabs at once, so the adapter passed here must not be null.
     */
    public void setTabAdapter(TabAdapter adapter) {
        this.adapter = adapter;
        populateTabs();
    }

    /**
     * The veto is asked with the current position, not the clicked one. The selection changes
     * before onTabSelected runs, so the listener already sees the new getCurrentItem.
     */
    private final OnClickListener tabClickListener = new OnClickListener() {
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            if (null != tabSelectedListener) {
                if (!tabSelectedListener.shouldSelectTab(currentItem)) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
            }

            TabItemView tabItemView = (TabItemView) view;
            final int oldPosition = currentItem;
            final int newPosition = tabItemView.getPosition();

            setCurrentItem(newPosition);

            if (null != tabSelectedListener) {
                tabSelectedListener.onTabSelected(oldPosition, newPosition);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * Centers the tab after layout and cancels any earlier pending scroll. For example, a tab at
     * left 900 and width 300 in a 1080-wide view scrolls to 900 - 390 = 510.
     */
    private void scrollToTab(int tabIndex) {
        final View tabView = tabStrip.getChildAt(tabIndex);
        if (pendingScroll != null) {
            removeCallbacks(pendingScroll);
        }
        pendingScroll = new Runnable() {
            public void run() {
                int scrollPos = tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2;
                smoothScrollTo(scrollPos, 0);
                pendingScroll = null;
            }
        };
        post(pendingScroll);
    }

    /**
     * An icon id of 0 means no icon; any other id is drawn left of the text at its intrinsic size.
     */
    private void addTab(final int position, CharSequence text, int iconResId) {
        TabItemView tabItemView = new TabItemView(getContext());
        tabItemView.position = position;
        tabItemView.setFocusable(true);
        tabItemView.setOnClickListener(tabClickListener);
        tabItemView.setText(text);

        if (0 != iconResId) {
            tabItemView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        }

        tabStrip.addView(tabItemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
    }

    public void populateTabs() {
        tabStrip.removeAllViews();

        final int tabCount = adapter.getCount();
        CharSequence title;
        int iconResId;
        for (int i = 0; i < tabCount; i++) {
            title = adapter.getTitle(i);
            if (title == null) {
                title = EMPTY_TITLE;
            }
            iconResId = adapter.getIconResId(i);
            addTab(i, title, iconResId);
        }

        if (tabCount > 0 && currentItem >= tabCount) {// 当前位置超出数目时，使用最后一个位置
            currentItem = tabCount - 1;
        }
        setCurrentItem(currentItem);

        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Sums the width each tab asks for when unconstrained. Because 0 is an UNSPECIFIED measure
     * spec, measure(0, 0) lets each tab take its natural width. This re-measures the live tab
     * views.
     */
    public int getTabTotalWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TabStrip) {
                for (int j = 0; j < ((ViewGroup) child).getChildCount(); j++) {
                    View grandson = ((ViewGroup) child).getChildAt(j);
                    if (grandson instanceof TabItemView) {
                        grandson.measure(0, 0);
                        width += grandson.getMeasuredWidth();
                    }
                }
            }
        }
        return width;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pendingScroll != null) {
            post(pendingScroll);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pendingScroll != null) {
            removeCallbacks(pendingScroll);
        }
    }

    /**
     * With more than 2 tabs the cap is 40% of the width (1080 gives 432); with exactly 2 it is
     * half the width; otherwise it is -1 and there is no cap. The cap is set before
     * super.onMeasure measures the tabs.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        setFillViewport(specMode == MeasureSpec.EXACTLY);
        int count = tabStrip.getChildCount();
        if (count > 1 &&
                (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST)) {
            if (count > 2) {
                maxTabWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.4f);
            } else {
                maxTabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        } else {
            maxTabWidth = -1;
        }
        int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int newWidth = getMeasuredWidth();
        if (specMode == MeasureSpec.EXACTLY && oldWidth != newWidth) {
            // Recenter the tab display if we're at a new (scrollable) size.
            setCurrentItem(currentItem);
        }
    }

    /**
     * Each run compares the scroll position with the previous sample. A match reports IDLE and
     * stops polling; any difference reports FLING, records the position and runs again after
     * idleCheckDelay. The listener is called on every run, even when the state stays FLING.
     */
    private Runnable scrollChecker = new Runnable() {
        @Override
        public void run() {
            ScrollType currentScrollType = scrollType;

            if (getScrollX() == lastScrollX) {//  用滑动坐标判断tab是否已经滑动停止了
                scrollType = ScrollType.IDLE;

                if (null != scrollListener) {
                    scrollListener.onScrollStateChanged(currentScrollType, scrollType);
                }

                removeCallbacks(this);
            } else {// 如果tab还在滑动中，循环调用
                scrollType = ScrollType.FLING;

                if (null != scrollListener) {
                    scrollListener.onScrollStateChanged(currentScrollType, scrollType);
                }

                lastScrollX = getScrollX();
                postDelayed(this, idleCheckDelay);// 循环调用监听滑动状态, 定时50ms
            }
        }
    };

    /**
     * Releasing the finger starts polling. Each move event reports TOUCH_SCROLL and cancels any
     * running poll, so polling restarts from the next release. The event is still passed to the
     * scroll view so it scrolls normally.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                post(scrollChecker);
                break;

            case MotionEvent.ACTION_MOVE:
                ScrollType currentScrollType = scrollType;
                scrollType = ScrollType.TOUCH_SCROLL;

                if (null != scrollListener) {
                    scrollListener.onScrollStateChanged(currentScrollType, scrollType);
                }

                removeCallbacks(scrollChecker);
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The index is not range-checked; an out-of-range value selects no tab and does not scroll.
     */
    public void setCurrentItem(int item) {
        currentItem = item;
        final int tabCount = tabStrip.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View child = tabStrip.getChildAt(i);
            boolean isSelected = (i == item);
            child.setSelected(isSelected);
            if (isSelected) {
                scrollToTab(item);
            }
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        tabSelectedListener = listener;
    }

    public void setScrollViewListener(ScrollStateListener listener) {
        scrollListener = listener;
    }

    /**
     * A single tab styled from the theme attribute; addTab sets its position.
     */
    private class TabItemView extends TextView {
        private int position;

        public TabItemView(Context context) {
            super(context, null, R.attr.tcwTabPageIndicatorStyle);
        }

        public int getPosition() {
            return position;
        }

        /**
         * Measures at natural size first, and re-measures at exactly maxTabWidth only when wider
         * than the cap. Narrower tabs keep their own width.
         */
        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (maxTabWidth > 0 && getMeasuredWidth() > maxTabWidth) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(maxTabWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        }
    }

    public interface ScrollStateListener {
        public void onScrollStateChanged(ScrollType currentState, ScrollType newState);
    }

    /**
     * Returning false from shouldSelectTab makes the click do nothing.
     */
    public interface OnTabSelectedListener {
        public boolean shouldSelectTab(int currentPosition);
        public void onTabSelected(int oldPosition, int newPosition);
    }

    /**
     * TOUCH_SCROLL means a finger is dragging, FLING means the view was still moving at the last
     * poll, and IDLE means the position did not change between two polls.
     */
    public enum ScrollType {
        IDLE, TOUCH_SCROLL, FLING
    }

    /**
     * A null title is shown as empty text, and an icon id of 0 means the tab has no icon.
     */
    public interface TabAdapter {
        int getCount();
        String getTitle(int position);
        int getIconResId(int position);
    }
}
