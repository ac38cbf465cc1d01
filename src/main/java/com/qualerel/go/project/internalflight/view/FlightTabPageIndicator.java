/*
 * Shows one clickable text tab per page of a bound ViewPager in a horizontally scrolling strip,
 * keeps the selected tab in step with the pager, and scrolls that tab toward the centre.
 * setViewPager must come first: it requires an adapter, registers this view as the pager's page
 * listener and builds the tabs through populateTabs, and setCurrentItem throws until then. Tab
 * clicks and page selections both end in setCurrentItem, which stores selectedIndex, moves the
 * pager, marks the matching child selected and posts a centring scroll. onMeasure sets the shared
 * tabMaxWidth field, which each Tab reads to cap its own width.
 */
package com.qualerel.go.project.internalflight.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.widget.tab.indicator.TabStrip;
import com.qualerel.widget.viewpager.ViewPagerPageListener;

/**
 * Horizontally scrolling tab indicator bound to a ViewPager.
 */
@NBSInstrumented
public class FlightTabPageIndicator extends HorizontalScrollView implements ViewPagerPageListener {
    /**
     * Used when the adapter returns a null page title, so every tab still gets some text.
     */
    private static final CharSequence emptyTitle = "";

    public interface OnTabClickListener {
        void onTabClick(View tab, int position);
    }

    public interface OnTabStateListener {
        void onTabCreated(Tab tab, boolean selected);
    }


    /**
     * Holds the Tab children in page order, so a child's position in the strip equals its page
     * index.
     */
    protected final TabStrip tabStrip;
    private OnTabClickListener tabClickListener;
    private OnTabStateListener tabStateListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private ViewPager viewPager;
    /**
     * Pending centring scroll. It is kept in a field so a newer request can cancel the older one
     * and attach or detach can repost or remove it.
     */
    protected Runnable scrollRunnable;

    /**
     * Width cap in pixels for each Tab, recomputed on every measure. A value of -1 means no cap.
     */
    private int tabMaxWidth;
    /**
     * Last index given to setCurrentItem. populateTabs clamps it to the tab count, and onMeasure
     * reuses it to recentre.
     */
    private int selectedIndex;

    private final View.OnClickListener tabClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // The cast holds because addTab is the only place that attaches this handler, and it
            // attaches it only to Tab views.
            Tab tab = (Tab) view;
            final int tabIndex = tab.getIndex();
            // Only the pager is moved here. When the page actually changes, the pager's
            // onPageSelected callback updates the tab selection.
            FlightTabPageIndicator.this.viewPager.setCurrentItem(tabIndex);

            if (tabClickListener != null) {
                tabClickListener.onTabClick(tab, tabIndex);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    public FlightTabPageIndicator(Context context) {
        this(context, (AttributeSet) null);
    }

    public FlightTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        setHorizontalScrollBarEnabled(false);

        tabStrip = new TabStrip(context, R.attr.tcwTabPageIndicatorStyle);
        addView(tabStrip, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private void addTab(final int index, CharSequence text, boolean selected) {
        final Tab tab = new Tab(getContext());
        tab.tabIndex = index;
        tab.setFocusable(true);
        tab.setOnClickListener(tabClickHandler);
        tab.setText(text);
        tab.getPaint().setFakeBoldText(true);

        // The listener sees each tab before it joins the strip, so it can restyle it first.
        // selected comes from the pager's current item, not from selectedIndex.
        if (tabStateListener != null) {
            tabStateListener.onTabCreated(tab, selected);
        }

        // Zero width with weight 1 asks for an equal share of the strip's width for each tab.
        tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Rebuilds every tab from the adapter; call it again after the page count or the titles
     * change. It needs a bound pager, since viewPager is dereferenced.
     */
    public void populateTabs() {
        tabStrip.removeAllViews();

        PagerAdapter adapter = viewPager.getAdapter();
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            if (title == null) {
                title = emptyTitle;
            }
            addTab(i, title, i == viewPager.getCurrentItem());
        }

        // Clamp example: selectedIndex 5 with 3 pages becomes 2. With 0 pages it becomes -1, and
        // setCurrentItem(-1) then marks no tab selected.
        if (selectedIndex >= count) {
            selectedIndex = count - 1;
        }
        setCurrentItem(selectedIndex);
        requestLayout();
    }

    protected void scrollToTab(int position) {
        final View tabView = tabStrip.getChildAt(position);

        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
        // Posting delays the scroll until the tab has been laid out, so getLeft and getWidth hold
        // real values.
        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                // Example: a tab 100px wide at left 400 in an indicator 300px wide gives 400 -
                // (300 - 100) / 2 = 300, which centres the tab. smoothScrollTo clamps positions
                // that fall out of range.
                final int scrollPos = tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2;
                smoothScrollTo(scrollPos, 0);
                scrollRunnable = null;
            }
        };
        post(scrollRunnable);
    }

    public void setTabStateListener(OnTabStateListener tabStateListener) {
        this.tabStateListener = tabStateListener;
    }

    /**
     * Adds up the widths of the Tab children by remeasuring each one with a zero spec, which is
     * UNSPECIFIED. Tab.onMeasure still applies tabMaxWidth when it is positive, and the remeasure
     * replaces each tab's measured size until the next layout pass.
     */
    public int getTabTotalWidth() {
        int w = 0;
        for (int childIndex = 0; childIndex < getChildCount(); childIndex++) {
            View view = getChildAt(childIndex);
            if (view instanceof TabStrip) {
                for (int tabIndex = 0; tabIndex < ((ViewGroup) view).getChildCount(); tabIndex++) {
                    View tabView = ((ViewGroup) view).getChildAt(tabIndex);
                    if (tabView instanceof Tab) {
                        tabView.measure(0, 0);
                        w += tabView.getMeasuredWidth();
                    }
                }
            }
        }

        return w;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A scroll that was still pending when the view was detached is posted again once it is
        // reattached.
        if (scrollRunnable != null) {
            post(scrollRunnable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final boolean lockedExpanded = widthMode == MeasureSpec.EXACTLY;
        // When the parent fixes the width, the strip is stretched to fill the viewport, so a short
        // row of tabs spans the full width.
        setFillViewport(lockedExpanded);

        final int childCount = tabStrip.getChildCount();
        // Example: with exactly 360px and 3 tabs, each tab is capped at 144px; with 2 tabs the cap
        // is 180px. A single tab or an UNSPECIFIED width means no cap.
        if (childCount > 1 && (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)) {
            if (childCount > 2) {
                tabMaxWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.4f);
            } else {
                tabMaxWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        } else {
            tabMaxWidth = -1;
        }

        // The width from the previous pass is kept to detect a size change after the parent
        // measures.
        final int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int newWidth = getMeasuredWidth();

        if (lockedExpanded && oldWidth != newWidth) {
            // Recenter the tab display if we're at a new (scrollable) size.
            setCurrentItem(selectedIndex);
        }
    }

    // imp ViewPagerPageListener ---------------------------------------------------------------

    @Override
    public void onPageScrollStateChanged(int state) {
        // setViewPager claims the pager's only listener slot, so page callbacks are passed on
        // unchanged to the optional external listener.
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // The tabs are synced before the external listener hears of the new page.
        setCurrentItem(position);

        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    /**
     * Throws until setViewPager has run. Moving the pager can re-enter through onPageSelected with
     * the same index.
     */
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        selectedIndex = item;
        viewPager.setCurrentItem(item);

        final int tabCount = tabStrip.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View child = tabStrip.getChildAt(i);
            final boolean isSelected = (i == item);
            child.setSelected(isSelected);
            // Only the selected tab is scrolled to. An out-of-range item selects no tab and starts
            // no scroll.
            if (isSelected) {
                scrollToTab(item);
            }
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public void setOnTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * Rebinding to the same pager does nothing. A new pager needs an adapter, or the call throws
     * after the old pager's listener is already cleared. Passing null fails at getAdapter.
     */
    public void setViewPager(ViewPager view) {
        if (viewPager != view) {
            if (viewPager != null) {
                viewPager.setOnPageChangeListener(null);
            }
            PagerAdapter adapter = view.getAdapter();
            if (adapter == null) {
                throw new IllegalStateException("ViewPager does not have adapter instance.");
            }
            viewPager = view;
            // This replaces any listener already on the pager. Outside code should register
            // through this view's setOnPageChangeListener instead.
            view.setOnPageChangeListener(this);
            populateTabs();
        }
    }

    /**
     * A TextView that remembers its page index. It is an inner class so its measure pass can read
     * the indicator's tabMaxWidth.
     */
    public class Tab extends TextView {

        private int tabIndex;

        public Tab(Context context) {
            super(context, null, R.attr.tcwTabPageIndicatorStyle);
        }

        public int getIndex() {
            return tabIndex;
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Re-measure if we went beyond our maximum size.
            if (tabMaxWidth > 0 && getMeasuredWidth() > tabMaxWidth) {
                // Forces exactly tabMaxWidth. For example, a title measuring 200px under a 144px
                // cap is remeasured to 144px.
                super.onMeasure(MeasureSpec.makeMeasureSpec(tabMaxWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        }
    }
}
