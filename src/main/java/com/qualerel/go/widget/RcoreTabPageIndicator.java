/*
 * Horizontally scrollable strip of tabs bound to a ViewPager. setViewPager registers this view as
 * the pager's page-change listener, and populateTabs builds one TabView per adapter page.
 * Selection goes through setCurrentItem: it moves the pager, restyles each tab and posts a scroll
 * that centers the chosen tab, and page events are then passed on to an optional outer listener.
 * onMeasure computes a per-tab width cap that TabView reads in its own measurement. setViewPager
 * must run before populateTabs or setCurrentItem.
 */
package com.qualerel.go.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.widget.tab.indicator.TabStrip;
import com.qualerel.widget.viewpager.ViewPagerPageListener;

@NBSInstrumented
public class RcoreTabPageIndicator extends HorizontalScrollView implements
        ViewPagerPageListener {
    /**
     * Lets a caller decorate each new tab before it joins the strip; showDot is true for the tab
     * whose index equals the pager's current item when tabs are populated.
     */
    public interface TabAddedListener {
        void onTabAdded(TabView tabView, boolean showDot);
    }

    /**
     * Called after a click has already moved the pager to the clicked tab's index.
     */
    public interface TabClickListener {
        void onTabClick(View view, int index);
    }

    /**
     * One tab built from an inflated layout with a label, an info text and an underline; index is
     * set by addTab and is the pager page that the tab selects.
     */
    public class TabView extends LinearLayout {
        private AppCompatTextView labelView;
        private AppCompatTextView lineView;
        private AppCompatTextView infoView;
        private int index;

        public TabView(Context context) {
            super(context);
            initViews();
        }

        private void initViews() {
            inflate(getContext(), R.layout.layout_indicator_tab_view, this);
            labelView = (AppCompatTextView) findViewById(R.id.tv_label);
            infoView = (AppCompatTextView) findViewById(R.id.tv_info);
            lineView = (AppCompatTextView) findViewById(R.id.tv_line);
        }

        public int getIndex() {
            return index;
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // Re-measure at the indicator's width limit when the tab is wider than it
            if (maxTabWidth > 0 && getMeasuredWidth() > maxTabWidth) {
                // Measuring again at exactly the cap makes the children fit inside it, e.g. a
                // 500px tab with a 432px cap ends up measured at 432px.
                super.onMeasure(
                        MeasureSpec.makeMeasureSpec(maxTabWidth,
                                MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        }

        /**
         * The underline uses GONE rather than INVISIBLE, so unselected tabs give up its space.
         */
        public void setStatus(boolean isSelected) {
            if (isSelected) {
                labelView.setTextColor(ContextCompat.getColor(getContext(), R.color.main_blue));
                infoView.setTextColor(ContextCompat.getColor(getContext(), R.color.main_blue));
                lineView.setVisibility(VISIBLE);
            } else {
                labelView.setTextColor(ContextCompat.getColor(getContext(), R.color.main_primary));
                infoView.setTextColor(ContextCompat.getColor(getContext(), R.color.main_primary));
                lineView.setVisibility(GONE);
            }
        }

        public void setText(CharSequence text){
            // Null or empty text leaves whatever label the inflated layout already has.
            if(!TextUtils.isEmpty(text)){
                labelView.setText(text);
            }
        }
    }

    private static final CharSequence EMPTY_TITLE = "";

    protected final TabStrip tabContainer;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private TabClickListener tabClickListener;
    private TabAddedListener tabAddedListener;

    /**
     * Per-tab width cap in pixels, recomputed on every measure pass; -1 means no cap.
     */
    private int maxTabWidth;
    /**
     * Last index given to setCurrentItem; reapplied after repopulating and after an exact width
     * change.
     */
    private int selectedIndex;

    /**
     * Scroll posted but not yet run; kept so it can be replaced, removed on detach and posted
     * again on attach.
     */
    protected Runnable pendingScroll;

    public RcoreTabPageIndicator(Context context) {
        this(context, null);
    }

    public RcoreTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);

        tabContainer = new TabStrip(context, R.attr.tcwTabPageIndicatorStyle);
        // The strip wraps its content in width so it can be wider than this view and scroll;
        // onMeasure turns on fill-viewport when the width is exact.
        addView(tabContainer, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT));
    }

    /**
     * The params ask for zero base width and weight 1, the LinearLayout way of giving each tab an
     * equal share of spare width. The added-listener sees the tab before it is attached to the
     * strip.
     */
    private void addTab(int index, CharSequence text, boolean showDot) {
        TabView tab = new TabView(getContext());
        tab.index = index;
        tab.setFocusable(true);
        tab.setOnClickListener(tabClickHandler);
        tab.setText(text);
        if (tabAddedListener != null) {
            tabAddedListener.onTabAdded(tab, showDot);
        }
        tabContainer.addView(tab, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Rebuilds every tab from the bound pager's adapter. viewPager is used without a null check,
     * so a pager must already be bound. Null titles become empty text, which TabView.setText
     * ignores.
     */
    public void populateTabs() {
        tabContainer.removeAllViews();

        PagerAdapter adapter = viewPager.getAdapter();
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            if (title == null) {
                title = EMPTY_TITLE;
            }
            addTab(i, title, i == viewPager.getCurrentItem());
        }
        // Clamps the selection when the adapter has shrunk, e.g. selectedIndex 5 with 3 pages
        // becomes 2; with zero pages it stays as it is.
        if (count > 0 && selectedIndex >= count) {
            selectedIndex = count - 1;
        }
        setCurrentItem(selectedIndex);
        requestLayout();
    }

    /**
     * Posts instead of scrolling at once because tab positions are only valid after layout.
     * Removing the earlier runnable means rapid selections scroll only to the last one.
     */
    protected void scrollToTab(final int position) {
        final View tab = tabContainer.getChildAt(position);

        if (pendingScroll != null) {
            removeCallbacks(pendingScroll);
        }
        pendingScroll = new Runnable() {
            @Override
            public void run() {
                // Center the tab horizontally
                final int finalX = tab.getLeft()
                        - (getWidth() - tab.getWidth()) / 2;
                smoothScrollTo(finalX, 0);
                // Cleared once run, so a later attach does not replay a finished scroll.
                pendingScroll = null;
            }
        };
        post(pendingScroll);
    }

    public void setTabAddedListener(TabAddedListener tabAddedListener) {
        this.tabAddedListener = tabAddedListener;
    }

    /**
     * Adds up the tabs' natural widths: measure(0, 0) passes UNSPECIFIED specs, although TabView
     * still applies maxTabWidth when it is positive. The tabs' measured sizes are overwritten
     * until the next layout pass.
     */
    public int getTabTotalWidth() {
        int totalWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof TabStrip) {
                ViewGroup vg = (ViewGroup) view;
                for (int j = 0; j < vg.getChildCount(); j++) {
                    View tab = vg.getChildAt(j);
                    if (tab instanceof TabView) {
                        tab.measure(0, 0);
                        totalWidth += tab.getMeasuredWidth();
                    }
                }
            }
        }
        return totalWidth;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the runnable from the queue, so it is posted again here to finish a
        // scroll that had not run yet.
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

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact width fixes this view's size; fill-viewport then stretches the strip to at
        // least that width, so the weighted tabs fill it.
        boolean isLockedToParent = MeasureSpec
                .getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
        setFillViewport(isLockedToParent);

        // Width before this pass, compared below to detect a resize.
        int oldWidth = getMeasuredWidth();

        // With a bounded width, a tab may take 40% of it when there are more than two tabs, else half
        final int childCount = tabContainer.getChildCount();
        if ((childCount > 1)
                && ((MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) || (MeasureSpec
                .getMode(widthMeasureSpec) == MeasureSpec.AT_MOST))) {
            if (childCount > 2) {
                // Example: a width of 1080 with 4 tabs gives a 432px cap; with 2 tabs it is 540px.
                maxTabWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.4f);
            } else {
                maxTabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        } else {
            // An UNSPECIFIED width or a single tab leaves tabs uncapped.
            maxTabWidth = -1;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int newWidth = getMeasuredWidth();

        // A new exact width moves the tab positions, so the selection is applied again to
        // re-center the selected tab.
        if (isLockedToParent && (oldWidth != newWidth)) {
            setCurrentItem(selectedIndex);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset,
                    positionOffsetPixels);
        }
    }

    /**
     * Pager swipes arrive here because setViewPager registered this view. The tabs are synced
     * before the outer listener is told, and the trace engine calls bracket the handler.
     */
    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        setCurrentItem(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    /**
     * Throws if no pager is bound. ViewPager.setCurrentItem fires onPageSelected when the item
     * changes, which calls back here with the same index. Only the tab whose position equals item
     * is selected and scrolled to; an out-of-range item selects no tab. Every child of the strip
     * is cast to TabView.
     */
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        selectedIndex = item;
        viewPager.setCurrentItem(item);

        int tabCount = tabContainer.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View child = tabContainer.getChildAt(i);
            boolean isSelected = (i == item);
            child.setSelected(isSelected);
            ((TabView) child).setStatus(isSelected);
            if (isSelected) {
                scrollToTab(item);
            }
        }
    }

    /**
     * The pager's own listener slot is held by this indicator, so outside code receives pager
     * events through this listener instead.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnTabClickListener(TabClickListener l) {
        tabClickListener = l;
    }

    /**
     * Shared by all tabs. It only moves the pager; the onPageSelected callback that follows
     * restyles the tabs.
     */
    private final View.OnClickListener tabClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            TabView tabView = (TabView) v;
            final int index = tabView.getIndex();
            viewPager.setCurrentItem(index);

            if (tabClickListener != null) {
                tabClickListener.onTabClick(tabView, index);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * Binding the same pager again does nothing. The previous pager's listener is cleared, and an
     * adapter must be present or IllegalStateException is thrown. Tabs are built at once, so later
     * adapter changes need an explicit populateTabs call.
     */
    public void setViewPager(ViewPager view) {
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(null);
        }
        PagerAdapter adapter = view.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException(
                    "ViewPager does not have adapter instance.");
        }

        viewPager = view;
        view.setOnPageChangeListener(this);
        populateTabs();
    }
}
