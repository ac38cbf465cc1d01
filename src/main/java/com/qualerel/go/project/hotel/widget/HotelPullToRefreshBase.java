/*
 * Holds a vertical LinearLayout that stacks a subclass-supplied content view with optional loading
 * layouts above and below it, hides those layouts with negative padding, and turns vertical drags
 * at the content's edge into scrolls of this layout that bring them into view.
 * onInterceptTouchEvent decides when a drag becomes a pull, using the subclass's
 * isReadyForPullStart and isReadyForPullEnd checks. onTouchEvent then moves the layout through
 * applyPullScroll and, on release, either starts a refresh or animates back to rest. The
 * refreshState and currentMode fields are shared by touch handling, the public refresh calls and
 * the SmoothScrollRunnable animation, which is posted to the Handler created with the view. A
 * refresh ends when a caller invokes onRefreshComplete.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.qualerel.go.project.hotel.widget.home.HotelLoadingLayout;
import com.qualerel.go.R;
import com.qualerel.widget.pulltorefresh.PullToRefreshBase;

public abstract class HotelPullToRefreshBase<T extends View> extends LinearLayout {

    // ===========================================================
    // Fields
    // ===========================================================
    private boolean isPulling = false;
    protected T refreshableView;
    // 0: reset, 1: release to refresh, 2: refreshing, 3: manual refreshing
    private int refreshState = 0;
    /**
     * Y of the last applied move; applyPullScroll scrolls by currentY minus this value.
     */
    private float previousY;
    /**
     * X at the down event, used to reject drags that are more horizontal than vertical.
     */
    private float initialX;
    /**
     * During interception this is the reference Y of the gesture; during a pull it is the latest
     * finger Y.
     */
    private float currentY;
    // 1 or 5: pull from the start, 2: pull from the end, 3: both
    private int mode = 1;
    /**
     * Direction of the active pull, 1 for the start (header) and 2 for the end (footer); in mode 3
     * the intercept chooses it per gesture.
     */
    private int currentMode;
    private HotelLoadingLayout headerLayout;
    private HotelLoadingLayout footerLayout;
    /**
     * Zero means no limit; otherwise a negative floor on the scroll of start pulls.
     */
    private int pullDownLimit = 0;

    /**
     * Height of the loading layout, used for the hiding padding, the release threshold and the
     * scroll offset held while refreshing.
     */
    private int headerHeight;
    private PullToRefreshBase.OnRefreshListener onRefreshListener;
    private boolean disableScrollingWhileRefreshing = true;
    private SmoothScrollRunnable smoothScrollRunnable;
    private boolean pullToRefreshEnabled = true;
    private PullToRefreshBase.OnPullDistanceChangedListener onPullDistanceChangedListener;
    private int touchSlop;
    /**
     * Drives the smooth scroll animation on the looper of the thread that built the view.
     */
    private final Handler handler = new Handler();

    // ===========================================================
    // Constructors
    // ===========================================================
    public HotelPullToRefreshBase(final Context context) {
        super(context);
        // The layout editor preview gets a bare LinearLayout with no attributes read and no
        // content view.
        if (!isInEditMode()) {
            init(context, null);
        }
    }

    public HotelPullToRefreshBase(final Context context, int mode) {
        super(context);
        if (!isInEditMode()) {
            // Set before init so the header, footer and padding choices follow the requested mode.
            this.mode = mode;
            init(context, null);
        }
    }

    public HotelPullToRefreshBase(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.getTouchSlop();

        // The typed array is read below and must be released by the recycle call after the last
        // read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.tcw__pull_to_refresh);

        if (a.hasValue(R.styleable.tcw__pull_to_refresh_pullMode)) {
            // Refresh Mode
            mode = a.getInteger(R.styleable.tcw__pull_to_refresh_pullMode, 1);
        }


        // Let the derivative classes have a go at handling attributes, then finalize them
        refreshableView = createRefreshableView(context, attrs);
        // The content goes in first; the header is later inserted at index 0 and the footer
        // appended, giving header, content, footer.
        addRefreshableView(context, refreshableView);

        context.getString(R.string.tcw__pull_to_refresh_pull_up_label);
        context.getString(R.string.tcw__pull_to_refresh_refreshing_label);
        context.getString(R.string.tcw__pull_to_refresh_release_label);
        context.getString(R.string.tcw__pull_to_refresh_pull_down_label);
        context.getString(R.string.tcw__pull_to_refresh_release_label);

        // Header Layout
        if (mode == 1 || mode == 3) {
            if (getHeaderLayout() != null) {
                addView(getHeaderLayout(), 0, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                measureView(getHeaderLayout());
                headerHeight = getHeaderLayout().getMeasuredHeight();
            }
        }

        // Footer Layout
        if (mode == 2 || mode == 3) {
            // Modes 2 and 3 always get a newly created footer.
            setFooterLayout(new HotelLoadingLayout(context));
            addView(getFooterLayout(), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            measureView(getFooterLayout());
            // headerHeight takes the footer's height, so in mode 3 both paddings use the footer's
            // height.
            headerHeight = getFooterLayout().getMeasuredHeight();
        }

        // Header background
        if (a.hasValue(R.styleable.tcw__pull_to_refresh_headerBackground)) {
            setBackgroundResource(a.getResourceId(R.styleable.tcw__pull_to_refresh_headerBackground, -1));
        }

        //refreshableView Background
        if (a.hasValue(R.styleable.tcw__pull_to_refresh_adapterViewBackground)) {
            refreshableView.setBackgroundResource(a.getResourceId(R.styleable.tcw__pull_to_refresh_adapterViewBackground, -1));
        }

        a.recycle();

        // Hide Loading Views
        switch (mode) {
            case 2:
                setPadding(0, 0, 0, -headerHeight);
                break;
            case 3:
                setPadding(0, -headerHeight, 0, -headerHeight);
                break;
            default:
                setPadding(0, -headerHeight, 0, 0);
                break;
        }

        // If we're not pulling both ways, then just set the current mode as
        // ourselves.
        if (mode != 3) {
            // In mode 3 currentMode stays unset until a gesture picks a direction.
            currentMode = mode;
        }
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    public final void setDisableScrollingWhileRefreshing(boolean disableScrollingWhileRefreshing) {
        this.disableScrollingWhileRefreshing = disableScrollingWhileRefreshing;
    }

    /**
     * Gets the adapter view used by this Pull-to-Refresh layout. If the adapter
     * view was user defined, then this will be the same instance returned.
     *
     * @return The AdapterView being used
     */
    @Deprecated
    public final T getAdapterView() {
        return refreshableView;
    }

    protected final int getCurrentMode() {
        return currentMode;
    }

    public final HotelLoadingLayout getFooterLayout() {
        return footerLayout;
    }

    protected final int getHeaderHeight() {
        return headerHeight;
    }

    public final HotelLoadingLayout getHeaderLayout() {
        return headerLayout;
    }

    /**
     * Gets the Mode that this Pull To Refresh is in.
     *
     * @return 1 or 5 to pull from the start, 2 to pull from the end, 3 for both
     */
    public final int getMode() {
        return mode;
    }

    public PullToRefreshBase.OnRefreshListener getOnRefreshListener() {
        return this.onRefreshListener;
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    /**
     * Check whether the current Adapter is ready to load items at the start
     * (top) of the data set.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * Check whether the current Adapter is ready to load items at the end
     * (bottom) of the data set.
     */
    protected abstract boolean isReadyForPullEnd();

    /**
     * Whether Pull-to-Refresh is currently in refreshing state
     *
     * @return isRefreshing
     */
    public final boolean isRefreshing() {
        // State 2 comes from a released pull, state 3 from setRefreshing.
        return refreshState == 2 || refreshState == 3;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!pullToRefreshEnabled) {
            return false;
        }

        // If we're refreshing, and the flag is set. Eat the event
        if (isRefreshing() && disableScrollingWhileRefreshing) {
            // Returning true takes every gesture away from the content, so it cannot scroll while
            // refreshing.
            return true;
        }

        final int action = event.getAction();

        // The end of a gesture clears the pull flag and lets the event reach the content.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isPulling = false;
            return false;
        }

        // Once a pull has begun, the rest of the gesture is intercepted so the moves arrive at
        // onTouchEvent.
        if (action != MotionEvent.ACTION_DOWN && isPulling) {
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                if (canStartPull()) {
                    final float y = event.getY();
                    float dy = y - currentY;
                    float absDiff = Math.abs(dy);
                    final float diff = Math.abs(event.getX() - initialX);

                    // The finger must travel past the touch slop and more vertically than
                    // horizontally. Example with slop 16: dy 20 and dx 5 qualifies, but dy 20 and
                    // dx 25 does not.
                    if (absDiff > touchSlop && absDiff > diff) {
                        if (mode == 1 || mode == 5 || mode == 3) {
                            // A downward drag starts a start pull only when the content is at its
                            // start. Resetting currentY makes the pull distance count from here
                            // rather than from the down point.
                            if (dy >= 0.0001f && isReadyForPullStart()) {
                                currentY = y;
                                isPulling = true;
                                currentMode = 1;
                                break;
                            }
                        }

                        // An upward drag at the content's end starts an end pull; in mode 3 this
                        // is reached only when the start branch did not break out.
                        if (mode == 2 || mode == 3) {
                            if (dy <= 0.0001f && isReadyForPullEnd()) {
                                currentY = y;
                                isPulling = true;
                                currentMode = 2;
                                break;
                            }
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                if (canStartPull()) {
                    // The gesture origin is recorded only when an edge is ready; otherwise the old
                    // values stay.
                    this.currentY = event.getY();
                    previousY = currentY;
                    initialX = event.getX();
                    isPulling = false;
                }
                break;
            }
        }

        // Returning true hands the remaining events of the gesture to onTouchEvent.
        return isPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pullToRefreshEnabled) {
            return false;
        }

        // If we're refreshing, and the flag is set. Eat the event
        if (isRefreshing() && disableScrollingWhileRefreshing) {
            return true;
        }

        // A down that starts on a screen edge is ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }

        switch (event.getAction()) {

            case MotionEvent.ACTION_MOVE: {
                // Each move applies only the distance since the previous move, then advances
                // previousY so the next delta is incremental.
                if (isPulling) {
                    currentY = event.getY();
                    applyPullScroll();
                    previousY = currentY;
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                if (canStartPull()) {
                    // Claiming the down keeps the rest of the gesture coming here when no child
                    // consumed it.
                    currentY = previousY = event.getY();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // Forget the secondary pointer
                pointerY = 0;
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Both Ys are rebased on the new pointer, so the gap between the two fingers is
                // not applied as pull distance.
                pointerY = event.getY(event.getActionIndex());
                if (pointerY != 0) {
                    currentY = previousY = pointerY;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {

                if (isPulling) {
                    isPulling = false;
                    // A refresh starts only if the pull passed the threshold (state 1) and a
                    // listener exists; otherwise the layout animates back to 0.
                    // setRefreshingInternal runs first, so the listener already sees
                    // isRefreshing() return true.
                    if (refreshState == 1 && onRefreshListener != null) {
                        setRefreshingInternal(true);
                        onRefreshListener.onRefresh(currentMode);
                    } else {
                        smoothScrollTo(0);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    // ===========================================================
    // Methods
    // ===========================================================

    private boolean canStartPull() {
        boolean ready = false;
        // Unknown modes never allow a pull; mode 3 is ready at either edge.
        switch (mode) {
            case 2:
                ready = isReadyForPullEnd();
                break;
            case 3:
                ready = (isReadyForPullEnd() || isReadyForPullStart());
                break;
            case 1:
            case 5:
                ready = isReadyForPullStart();
                break;
            default:
                ready = false;
                break;
        }
        return ready;
    }

    /**
     * Y of a secondary pointer, 0 when there is none.
     */
    private float pointerY;

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Measures a child before layout so its height can be read. A positive LayoutParams height is
     * used exactly; WRAP_CONTENT or MATCH_PARENT (negative constants) leave the height
     * unspecified, so the child picks its own.
     */
    public void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    public void onRefreshComplete() {
        // Does nothing when already at rest, so repeated calls do not restart the animation.
        if (refreshState != 0) {
            resetHeader();
        }
    }

    protected void resetHeader() {
        // State is cleared before scrolling back, so isRefreshing() turns false at once rather
        // than when the animation ends.
        refreshState = 0;
        isPulling = false;

        smoothScrollTo(0);

    }

    protected final void setHeaderScroll(int y) {
        // Scrolls this whole layout, not the content; negative values bring the header into view.
        scrollTo(0, y);
    }

    public final void smoothScrollTo(int scrollValue) {

        // The previous animation is stopped so two runnables never fight over the scroll position.
        if (smoothScrollRunnable != null) {
            smoothScrollRunnable.cancel();
        }

        // No animation is posted when the layout is already at the target.
        if (this.getScrollY() != scrollValue) {
            smoothScrollRunnable = new SmoothScrollRunnable(handler, getScrollY(), scrollValue);
            handler.post(smoothScrollRunnable);
        }
    }

    protected void addRefreshableView(Context context, T refreshableView) {
        // Zero height with weight 1 makes the content fill whatever space the loading layouts
        // leave.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                0, 1.0f);
        addView(refreshableView, lp);
    }

    //设置“刷新中“状态
    protected void setRefreshingInternal(boolean doScroll) {
        // The refreshing state is set even when no scroll is requested.
        refreshState = 2;
        if (doScroll) {
            // -headerHeight keeps the header fully shown; any other currentMode uses +headerHeight
            // to keep the footer shown.
            smoothScrollTo(currentMode == 1 ? -headerHeight : headerHeight);
        }
    }

    private boolean applyPullScroll() {
        final int oldScrollY = getScrollY();
        // The layout follows the finger at two thirds of its speed. Example: scroll 0 and a 30 px
        // downward move give round(0 - 20) = -20.
        int newScrollValue = Math.round(oldScrollY - (currentY - previousY) / 1.5f);

        int itemDimension = 0;
        if (currentMode == 2) {
            // End pulls are clamped to a scroll of 0 or more and start pulls to 0 or less, so a
            // pull never overshoots to the other side.
            newScrollValue = Math.max(newScrollValue, itemDimension);
        } else {
            newScrollValue = Math.min(newScrollValue, itemDimension);

            //newScrollValue为负数
            if (pullDownLimit != 0) {
                //PullDownLimitHeight 为负数
                newScrollValue = Math.max(newScrollValue, pullDownLimit);
            }
        }

        // The listener receives the clamped value just before it is applied.
        if (onPullDistanceChangedListener != null) {
            onPullDistanceChangedListener.onPullDistanceChanged(newScrollValue);
        }


        setHeaderScroll(newScrollValue);

        int now = Math.abs(newScrollValue);
        int min = Math.abs(itemDimension);
        if (newScrollValue != 0) {
            int m = now - min;
            // The release state begins when |scroll| - headerHeight/2 exceeds headerHeight,
            // roughly 1.5 header heights. Example with headerHeight 100: a scroll of -160 gives
            // 110, switching to state 1; returning to -140 gives 90, switching back to 0.
            int scrollYPixels = m - headerHeight / 2;
            if (refreshState == 0 && headerHeight < scrollYPixels) {
                refreshState = 1;

                return true;
            } else if (refreshState == 1 && headerHeight >= scrollYPixels) {
                refreshState = 0;

                return true;
            }
        }

        // The result is true when the state flipped or the scroll moved.
        return oldScrollY != newScrollValue;
    }

    /**
     * Animates this layout's scroll from fromY to toY over 190 ms with an accelerate-decelerate
     * curve, one step per frame posted on the shared Handler, and reports each value to the pull
     * distance listener.
     */
    final class SmoothScrollRunnable implements Runnable {
        private final int fromY;
        private final Handler handler;
        private boolean running = true;
        /**
         * -1 marks that the first frame has not run yet.
         */
        private long startTime = -1;
        private final int toY;
        private final Interpolator interpolator;
        /**
         * -1 until the first animated frame sets a position.
         */
        private int currentScrollY = -1;

        public SmoothScrollRunnable(Handler handler, int fromY, int toY) {
            this.handler = handler;

            this.fromY = fromY;
            this.toY = toY;

            interpolator = new AccelerateDecelerateInterpolator();
        }

        @Override
        public void run() {
            if (startTime == -1) {
                // The first run only records the start time and reposts itself; no scroll happens
                // yet.
                startTime = System.currentTimeMillis();
            } else {
                // The animation takes 190 ms
                final long expectedTime = Math.max(Math.min(
                        (System.currentTimeMillis() - startTime) * 1000L / 190L, 1000L), 0L);

                // Elapsed time is scaled to 0..1000 over 190 ms. Example from -200 to 0 at 95 ms:
                // expectedTime 500, interpolation 0.5, objectY round(-200 * 0.5) = -100, so the
                // scroll is -200 + 100 = -100.
                final int deltaY = fromY - toY;
                final int objectY = Math.round(deltaY * interpolator.getInterpolation(expectedTime / 1000f));
                currentScrollY = fromY - objectY;

                if (onPullDistanceChangedListener != null) {
                    onPullDistanceChangedListener.onPullDistanceChanged(currentScrollY);
                }
                setHeaderScroll(currentScrollY);
            }

            // Reposts every 16 ms until the position reaches toY, which happens once 190 ms have
            // passed and the interpolation gives 1, or until cancel is called.
            if (running && toY != currentScrollY) {
                handler.postDelayed(this, 16);
            }
        }

        public void cancel() {
            running = false;
            // removeCallbacks drops a pending frame, and running = false keeps a frame already
            // running from reposting.
            handler.removeCallbacks(this);
        }
    }


    /**
     * Start pulls use negative scroll values, so a useful limit is negative; 0 removes the limit.
     */
    public void setLimitPullDownHeight(int height) {
        this.pullDownLimit = height;
    }

    // ===========================================================
    // Setter
    // ===========================================================

    @Override
    public void setLongClickable(boolean longClickable) {
        // Long-click handling goes to the content instead of this layout.
        getRefreshableView().setLongClickable(longClickable);
    }

    public void setMode(int mode) {
        // Only the field changes; the header, footer and padding built in init are not rebuilt,
        // while canStartPull and interception use the new value at once.
        this.mode = mode;
    }

    public void setOnPullDistanceChangedListener(PullToRefreshBase.OnPullDistanceChangedListener listener) {
        onPullDistanceChangedListener = listener;
    }

    /**
     * Set OnRefreshListener for the Widget
     *
     * @param listener - Listener to be called when a pull is released to refresh
     */
    public final void setOnRefreshListener(PullToRefreshBase.OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public final void setPullToRefreshEnabled(boolean enable) {
        this.pullToRefreshEnabled = enable;
    }

    public final void setRefreshing(boolean doScroll) {
        // The internal call sets state 2, which is then overwritten with 3 to mark a refresh
        // started from code. The call is skipped while already refreshing.
        if (!isRefreshing()) {
            setRefreshingInternal(doScroll);
            refreshState = 3;
        }
    }

    public void setFooterLayout(HotelLoadingLayout footerLayout) {
        // The footer is only stored here; unlike setHeaderLayout, it is not added to the view
        // tree.
        this.footerLayout = footerLayout;
    }

    public void setHeaderLayout(HotelLoadingLayout headerLayout) {
        // Inserts the header as the first child, measures it and recomputes headerHeight, padding
        // and currentMode the same way init does; a null argument only clears the field.
        this.headerLayout = headerLayout;

        // Header Layout
        if (this.headerLayout != null) {
            addView(this.headerLayout, 0, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            measureView(this.headerLayout);
            headerHeight = this.headerLayout.getMeasuredHeight();

            // Hide Loading Views
            switch (mode) {
                case 2:
                    setPadding(0, 0, 0, -headerHeight);
                    break;
                case 3:
                    setPadding(0, -headerHeight, 0, -headerHeight);
                    break;
                default:
                    setPadding(0, -headerHeight, 0, 0);
                    break;
            }

            // If we're not pulling both ways, then just set the current mode as
            // ourselves.
            if (mode != 3) {
                currentMode = mode;
            }
        }
    }

}
