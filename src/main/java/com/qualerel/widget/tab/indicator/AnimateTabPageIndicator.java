/*
 * Shows a row of equal-width text tabs for a ViewPager, with a colored bar underneath that slides
 * between tabs as pages scroll. The constructor reads colors, sizes and paddings from XML
 * attributes, falling back to resource defaults, and builds a vertical container with the tab
 * strip above an IndicatorView. setViewPager makes this view the pager's page-change listener and
 * calls populateTabs, which creates one AnimateTabView per adapter page. Pager callbacks store the
 * scrolled position and offset that IndicatorView.onDraw reads, and pass each event on to an
 * optional outside listener. onMeasure computes tabWidth, which both the tab views and the
 * indicator use so that the bar lines up with the tabs.
 */
package com.qualerel.widget.tab.indicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.go.R;
import com.qualerel.widget.viewpager.ViewPagerPageListener;

/**
 * 可配置的标签
 *
 * 通过配置属性，尽量满足常用指示器的设计。
 * 可设置属性包括：颜色、字体、间隔、选中/非选中状态的指示器高度，并可根据状态选择器配置文字。
 *
 */
@NBSInstrumented
public class AnimateTabPageIndicator extends HorizontalScrollView implements ViewPagerPageListener {
    /**
     * Used in place of a null page title so that every tab still gets some text.
     */
    private static final CharSequence EMPTY_TITLE = "";
    private ViewPager viewPager;
    private OnTabReselectedListener reselectedListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private Runnable pendingScroll;
    private final LinearLayout tabStrip;
    private final LinearLayout tabContainer;
    private IndicatorView indicatorView;
    private Context context;

    /**
     * Inset applied to both ends of the selected bar. It is computed once in setViewPager from the
     * screen width and the page count at that moment.
     */
    private float indicatorMargin;

    /**
     * Last scroll state reported by the pager. onPageSelected only snaps the bar to the new page
     * when this is idle, so a selection reported mid-swipe does not jump the bar ahead of the
     * drag.
     */
    private int scrollState;
    /**
     * Selected tab index. It survives populateTabs, which clamps it to the last tab when the page
     * count shrinks.
     */
    private int currentItem;
    /**
     * Together with positionOffset, holds the page index and fraction from the latest
     * onPageScrolled. onDraw places the bar's left edge at tabWidth * (selectedPosition +
     * positionOffset).
     */
    private int selectedPosition;
    private float positionOffset;
    /**
     * Exact width forced on every tab during measuring, or -1 when tabs measure themselves.
     */
    private int tabWidth;

    /**
     * Resource id of a ColorStateList, so tab text changes color when setSelected toggles a tab.
     */
    private int textColorResId;
    private int selectedIndicatorColor;
    private int unselectedIndicatorColor;

    private float textSizePx;
    private float paddingLeft;
    private float paddingRight;
    private float paddingTop;
    private float paddingBottom;
    /**
     * Thickness of the moving bar and of the indicator row itself. The unselected background line
     * is unselectedHeight thick and sits at the bottom of that row.
     */
    private float selectedHeight;
    private float unselectedHeight;


    public AnimateTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        Resources res = getResources();
        int defaultSelectedIndicatorColor = res.getColor(R.color.tcw__green);
        int defaultUnselectedIndicatorColor = res.getColor(R.color.tcw__line);
        float defaultTextSize = res.getDimension(R.dimen.tcw__animate_tab_indicator_text_size);
        float defaultPaddingLeft = res.getDimension(R.dimen.tcw__animate_tab_indicator_padding_left);
        float defaultPaddingRight = res.getDimension(R.dimen.tcw__animate_tab_indicator_padding_right);
        float defaultPaddingTop = res.getDimension(R.dimen.tcw__animate_tab_indicator_padding_top);
        float defaultPaddingBottom = res.getDimension(R.dimen.tcw__animate_tab_indicator_padding_bottom);
        float defaultSelectedHeight = res.getDimension(R.dimen.tcw__animate_tab_indicator_selected_height);
        float defaultUnselectedHeight = res.getDimension(R.dimen.tcw__animate_tab_indicator_unselected_height);

        // Each attribute missing from XML falls back to the resource value read above.
        TypedArray tab = context.obtainStyledAttributes(attrs, R.styleable.AnimateTabPageIndicator);
        textColorResId = tab.getResourceId(R.styleable.AnimateTabPageIndicator_textColor, R.drawable.tcw__animate_tab_indicator_text_selector);
        selectedIndicatorColor = tab.getColor(R.styleable.AnimateTabPageIndicator_tabIndicatorSelectedColor, defaultSelectedIndicatorColor);
        unselectedIndicatorColor = tab.getColor(R.styleable.AnimateTabPageIndicator_tabIndicatorUnSelectedColor, defaultUnselectedIndicatorColor);

        textSizePx = tab.getDimension(R.styleable.AnimateTabPageIndicator_textSize, defaultTextSize);
        paddingLeft = tab.getDimension(R.styleable.AnimateTabPageIndicator_paddingLeft, defaultPaddingLeft);
        paddingRight = tab.getDimension(R.styleable.AnimateTabPageIndicator_paddingRight, defaultPaddingRight);
        paddingTop = tab.getDimension(R.styleable.AnimateTabPageIndicator_paddingTop, defaultPaddingTop);
        paddingBottom = tab.getDimension(R.styleable.AnimateTabPageIndicator_paddingBottom, defaultPaddingBottom);
        selectedHeight = tab.getDimension(R.styleable.AnimateTabPageIndicator_selectedHeight, defaultSelectedHeight);
        unselectedHeight = tab.getDimension(R.styleable.AnimateTabPageIndicator_unSelectedHeight, defaultUnselectedHeight);


        setHorizontalScrollBarEnabled(false);

        // The strip takes all the height left over through weight 1, and the indicator row below
        // it is fixed at selectedHeight.
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.VERTICAL);

        tabStrip = new LinearLayout(context);
        tabContainer.addView(tabStrip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1.0f));

        indicatorView = new IndicatorView(context);
        tabContainer.addView(indicatorView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) selectedHeight, 0f));

        addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Recycled only after the last attribute read.
        tab.recycle();
    }

    /**
     * A click only changes the pager's page; the pager's onPageSelected callback then updates
     * selection and scrolling. The reselect callback fires only when the clicked tab was already
     * the current page.
     */
    private final OnClickListener tabClickListener = new OnClickListener() {
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            AnimateTabView tabView = (AnimateTabView) view;
            // Read before setCurrentItem, otherwise it would always equal the new position.
            int oldSelected = viewPager.getCurrentItem();
            int newSelected = tabView.getPosition();
            viewPager.setCurrentItem(newSelected);
            if (oldSelected == newSelected && reselectedListener != null) {
                reselectedListener.onTabReselected(newSelected);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * Centers the given tab in the visible area. The work is posted so it runs after layout has
     * given the tab its position, and any earlier pending scroll is cancelled so only the latest
     * target wins. For example, a tab at left 600 and width 270 in a 1080-wide view gives
     * scrollPos = 600 - (1080 - 270) / 2 = 195.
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
                // Cleared so onAttachedToWindow does not replay a scroll that has already run.
                pendingScroll = null;
            }
        };
        post(pendingScroll);
    }

    /**
     * Zero width with weight 1 would split the strip evenly, but AnimateTabView.onMeasure
     * overrides this with tabWidth when one is known.
     */
    private void addTab(final int position, CharSequence text) {
        AnimateTabView tabView = new AnimateTabView(getContext());
        tabView.position = position;
        tabView.setFocusable(true);
        tabView.setOnClickListener(tabClickListener);
        tabView.setText(text);

        tabStrip.addView(tabView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
    }

    /**
     * Re-posts a scroll that was requested while the view was detached, or that was removed by
     * onDetachedFromWindow.
     */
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
     * An exact width fills the viewport so that a few tabs stretch across it. tabWidth must be set
     * before super.onMeasure because the tab views read it while being measured. With 4 tabs at
     * 1080 px each tab gets 270; with 2 tabs each gets 540; with 0 or 1 tab, or an unspecified
     * width, tabs size themselves.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        setFillViewport(specMode == MeasureSpec.EXACTLY);
        int count = tabStrip.getChildCount();
        if (count > 1 && (specMode == MeasureSpec.EXACTLY ||
                specMode == MeasureSpec.AT_MOST)) {
            if (count > 2) {
                tabWidth = (MeasureSpec.getSize(widthMeasureSpec)) / count;
            } else {
                tabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        } else {
            tabWidth = -1;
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
     * Gives the inset as screen width / page count / 10 in integer arithmetic. For example, 1080
     * px over 3 pages gives 1080 / 3 = 360, then 360 / 10 = 36 px on each side. It returns 0 when
     * there is no pager, no adapter or no pages.
     */
    private float getIndicatorMargin() {
        float indicatorMargin = 0;

        if (viewPager != null && viewPager.getAdapter() != null) {
            int pageCount = viewPager.getAdapter().getCount();
            if (0 != pageCount) {
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(metrics);
                int windowWidth = metrics.widthPixels;
                indicatorMargin = windowWidth / pageCount / 10;
            }
        }

        return indicatorMargin;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    /**
     * Stores the values and then invalidates only the indicator, so every scroll frame redraws the
     * bar. For example, position 1 with offset 0.25 and tabWidth 270 puts the bar's left edge at
     * 337.5.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        selectedPosition = position;
        this.positionOffset = positionOffset;

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        indicatorView.invalidate();
    }

    /**
     * When not dragging (for example after a tab click or a programmatic change), the bar jumps
     * straight to the selected page with no offset.
     */
    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            selectedPosition = position;
            positionOffset = 0f;
        }
        setCurrentItem(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    /**
     * Needs setViewPager to have run first, since it reads the pager's adapter. Call it again
     * after the adapter's pages change.
     */
    public void populateTabs() {
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        final int tabCount = adapter.getCount();
        CharSequence title;
        for (int i = 0; i < tabCount; i++) {
            title = adapter.getPageTitle(i);
            if (title == null) {
                title = EMPTY_TITLE;
            }
            addTab(i, title);
        }

        if (tabCount > 0 && currentItem >= tabCount) {// 当前位置超出数目时，使用最后一个位置
            currentItem = tabCount - 1;
        }
        // Pushes the clamped index back to the pager and marks the matching tab selected.
        setCurrentItem(currentItem);

        requestLayout();
    }

    /**
     * Does nothing before a pager is attached. Otherwise it marks only the matching tab selected,
     * which drives its text color, and scrolls to it. An index outside the tab range selects no
     * tab and schedules no scroll.
     */
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            return;
        }

        currentItem = item;
        viewPager.setCurrentItem(item);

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

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        reselectedListener = listener;
    }

    /**
     * The stored size is also used by tabs that populateTabs creates later.
     */
    public void setTabTextSizePX(float sizePx) {
        this.textSizePx = sizePx;

        for (int i = 0, count = tabStrip.getChildCount(); i < count; i++) {
            AnimateTabView animateTabView = (AnimateTabView) tabStrip.getChildAt(i);
            animateTabView.applyTextSize(sizePx);
        }
    }

    /**
     * Converts sp to px first, so both setters end up in the same pixel path.
     */
    public void setTabTextSizeSP(float sizeSp) {
        this.textSizePx = DensityUtils.spToPx(context, sizeSp);
        setTabTextSizePX(textSizePx);
    }

    /**
     * Passing the pager that is already attached does nothing. An adapter-less pager throws before
     * any state changes. Registering this view replaces any listener set directly on the pager, so
     * outside code should use setOnPageChangeListener on this class instead.
     */
    public void setViewPager(ViewPager view) {
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(null);
        }
        final PagerAdapter adapter = view.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        viewPager = view;
        view.setOnPageChangeListener(this);

        indicatorMargin = getIndicatorMargin();

        populateTabs();
    }


    /**
     * A single tab, showing text colored by the state selector with the configured padding; addTab
     * assigns its page index.
     */
    private class AnimateTabView extends TextView {
        private int position;

        public AnimateTabView(Context context) {
            super(context);

            Resources res = getResources();
            ColorStateList colors = res.getColorStateList(textColorResId);

            setPaintFlags(Paint.ANTI_ALIAS_FLAG);

            setTextColor(colors);
            setGravity(Gravity.CENTER);

            setPadding((int) paddingLeft, (int) paddingTop, (int) paddingRight, (int) paddingBottom);

            applyTextSize(textSizePx);
        }

        public int getPosition() {
            return position;
        }

        /**
         * Converts the pixel size to sp and then sets it in sp units, so the rendered size comes
         * back to roughly the given pixel value.
         */
        public void applyTextSize(float size) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, DensityUtils.pxToSp(context, size));
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // When tabWidth is known, every tab is forced to exactly tabWidth, so tab positions
            // match the indicator maths in onDraw.
            if (tabWidth < 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            // The exact spec ignores whatever width the weight assigned, so every tab is exactly
            // tabWidth wide.
            super.onMeasure(MeasureSpec.makeMeasureSpec(tabWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /**
     * Draws a full-width background line and the moving selected bar, reading the scroll fields of
     * the outer view on each draw.
     */
    private class IndicatorView extends View {
        private Paint selectedPaint;
        private Paint unselectedPaint;

        public IndicatorView(Context context) {
            super(context);
            selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            selectedPaint.setColor(selectedIndicatorColor);

            unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            unselectedPaint.setColor(unselectedIndicatorColor);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // 画未选中的背景
            canvas.drawRect(0, Math.abs((int) selectedHeight - (int) unselectedHeight), getWidth(), (int) selectedHeight, unselectedPaint);

            // 画选中的前景
            float left = tabWidth * (selectedPosition + positionOffset);
            float right = left + tabWidth;
            // The margin is trimmed from both ends; for example, tabWidth 270 with a 36 px margin
            // gives a bar 198 px wide.
            canvas.drawRect(left + indicatorMargin, 0, right - indicatorMargin, selectedHeight, selectedPaint);
        }
    }

    /**
     * Notified when the user clicks the tab of the page that is already showing.
     */
    public interface OnTabReselectedListener {
        public void onTabReselected(int position);
    }
}
