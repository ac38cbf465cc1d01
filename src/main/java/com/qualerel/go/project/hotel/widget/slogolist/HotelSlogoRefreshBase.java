/*
 * Abstract vertical LinearLayout that stacks an optional header, a subclass-supplied scrollable
 * view and an optional footer, hiding header and footer with negative padding and revealing them
 * by scrolling itself. onInterceptTouchEvent decides from each vertical drag whether to take over,
 * and onTouchEvent then feeds moves to handleScroll, which applies friction, clamps, notifies the
 * distance listener and switches between pull and release states. On release, a pull from the end
 * can start a refresh through the listener; every other release animates back to 0 with
 * SmoothScrollRunnable. Callers end a refresh with onRefreshComplete, which resets state and the
 * footer.
 */
package com.qualerel.go.project.hotel.widget.slogolist;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.qualerel.go.project.hotel.HTDListActivity;
import com.qualerel.go.project.hotel.entity.resbody.GetDocumentInfoResBody;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.go.R;
import com.qualerel.widget.pulltorefresh.FooterLoadingLayout;
import com.qualerel.widget.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.Random;

/**
 * Description: 下拉刷新的视图基类 <br/>
 */
public abstract class HotelSlogoRefreshBase<T extends View> extends LinearLayout {

    /**
     * Receives the signed scroll Y of this layout: negative while the header is pulled into view,
     * positive toward the footer.
     */
    public interface OnPullDistanceChangedListener {
        void onPullDistanceChanged(final int newDistance);
    }

    /**
     * Animates this layout's scroll from fromY to toY over about 190 ms by re-posting itself on
     * the handler. The first run only records the start time; later runs compute the position,
     * report it and apply it.
     */
    final class SmoothScrollRunnable implements Runnable {

        /**
         * 动画时长
         */
        private static final long ANIMATION_DURATION_MS = 190;
        /**
         * Used as the delay between frames in milliseconds; integer division makes it 16.
         */
        private static final int ANIMATION_FPS = 1000 / 60;

        private final Interpolator interpolator;
        private final int fromY;
        private final int toY;
        private boolean running = true;
        private long startTime = -1;
        private int currentY = -1;
        private final Handler handler;

        public SmoothScrollRunnable(Handler handler, int fromY, int toY) {
            this.handler = handler;
            this.fromY = fromY;
            this.toY = toY;
            this.interpolator = new AccelerateDecelerateInterpolator(); // 匀加速运动的动画插值
        }

        @Override
        public void run() {
            // Only set startTime if this is the first time we're starting
            if (startTime == -1) {
                startTime = System.currentTimeMillis();
            } else {

				/* 根据已用时间计算当前滚动位置 */
                long normalizeTime = (1000 * (System.currentTimeMillis() - startTime)) / ANIMATION_DURATION_MS;
                normalizeTime = Math.max(Math.min(normalizeTime, 1000), 0);
                final int deltaY = Math.round((fromY - toY) * interpolator.getInterpolation(normalizeTime / 1000f));
                currentY = fromY - deltaY;
                if (pullDistanceListener != null) {
                    pullDistanceListener.onPullDistanceChanged(currentY);
                }

                setHeaderScroll(currentY);
            }

            // At full time the interpolation is 1, so currentY equals toY and posting stops.
            // stop() also ends the loop early by clearing running and removing pending posts.
            if (running && (toY != currentY)) {
                handler.postDelayed(this, ANIMATION_FPS);
            }
        }

        public void stop() {
            this.running = false;
            this.handler.removeCallbacks(this);
        }
    }

    /**
     * Slogan picked at random from slidingWords and passed to the list fragment while pulling from
     * the start; it is re-picked on each release and when the words are set.
     */
    String randomTitle;
    private float lastY;
    private final Handler handler = new Handler();
    /**
     * Divides finger movement: a 30 px drag moves the scroll by 20 px.
     */
    private static final float FRICTION = 1.5f;
    protected T refreshableView;
    private boolean pulling = false;
    private int touchSlop;
    private float downY;
    private float downX;
    private float pointerY;
    private View headerLayout;
    private int headerHeight;
    private int footerHeight;
    /**
     * Direction of the pull in progress. It is fixed at init unless mode is BOTH, and is set by
     * onInterceptTouchEvent on each accepted drag.
     */
    private int currentMode;
    private FooterLoadingLayout footerLayout;
    private PullToRefreshBase.OnRefreshListener refreshListener;
    private SmoothScrollRunnable scrollRunnable;
    /**
     * Moves through PULL_TO_REFRESH, RELEASE_TO_REFRESH and then REFRESHING or BOTH_REFRESHING;
     * resetState returns it to PULL_TO_REFRESH.
     */
    private int state = PULL_TO_REFRESH;
    private int mode = PULL_FROM_START;
    private boolean disableScrollWhileRefreshing = true;
    private boolean pullToRefreshEnabled = true;
    private static final int PULL_TO_REFRESH = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int BOTH_REFRESHING = 3;

    /* 最大的下拉距离 */
    private int limitPullDownHeight = 0;
    private ArrayList<GetDocumentInfoResBody.LoadingWord> slidingWords;
    private OnPullDistanceChangedListener pullDistanceListener;

    private static final int PULL_FROM_START = 1;
    private static final int PULL_FROM_END = 2;
    private static final int BOTH = 3;
    private static final int MANUAL_REFRESH_ONLY = 5;

    public HotelSlogoRefreshBase(Context context) {
        super(context);
        if (!isInEditMode()) init(context, null);
    }

    /**
     * The given mode is stored before init, so the header and footer are built for it unless the
     * attributes override it.
     */
    public HotelSlogoRefreshBase(Context context, int mode) {
        super(context);
        if (!isInEditMode()) {
            this.mode = mode;
            init(context, null);
        }
    }

    public HotelSlogoRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) init(context, attrs);
    }

    /**
     * Subclasses must be able to build their view here, because createRefreshableView runs inside
     * the super constructor before their own fields are set.
     */
    private void init(Context context, AttributeSet attrs) {
        this.setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.getTouchSlop();
        LogUtils.error("SLOGOREFRESH", "init touchSlop" + touchSlop);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.tcw__pull_to_refresh);
        if (a.hasValue(R.styleable.tcw__pull_to_refresh_pullMode)) {
            mode = a.getInteger(R.styleable.tcw__pull_to_refresh_pullMode, PULL_FROM_START);
        }

        refreshableView = createRefreshableView(context, attrs);
        addRefreshableView(context, refreshableView);

        String pullDownLabel = context.getString(R.string.tcw__pull_to_refresh_pull_up_label);
        String refreshingLabel = context.getString(R.string.tcw__pull_to_refresh_refreshing_label);
        String releaseLabel = context.getString(R.string.tcw__pull_to_refresh_release_label);
        if (mode == PULL_FROM_START || mode == BOTH) {
            // When no header was set, a plain colored View is used. Either way the header gets an
            // exact 100dp height, so measureView reports that height as headerHeight.
            if (getHeaderLayout() != null) {
                addView(getHeaderLayout(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 100)));
                measureView(getHeaderLayout());
                headerHeight = getHeaderLayout().getMeasuredHeight();
            } else {
                View view = new View(context);
                view.setBackgroundColor(Color.parseColor("#fff2f4f7"));
                setHeaderLayout(view);
                addView(getHeaderLayout(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 100)));
                measureView(getHeaderLayout());
                headerHeight = getHeaderLayout().getMeasuredHeight();
            }
        }

        // The footer is measured with an unspecified height, so footerHeight is its natural wrap
        // height. When mode has no footer, footerHeight stays 0.
        if (mode == PULL_FROM_END || mode == BOTH) {
            FooterLoadingLayout footerLoadingLayout = new FooterLoadingLayout(context, PULL_FROM_END, refreshingLabel, pullDownLabel, refreshingLabel);
            setFooterLayout(footerLoadingLayout);
            addView(getFooterLayout(), new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            measureView(getFooterLayout());
            footerHeight = getFooterLayout().getMeasuredHeight();
        }

        if (a.hasValue(R.styleable.tcw__pull_to_refresh_headerBackground)) {
            this.setBackgroundResource(a.getResourceId(R.styleable.tcw__pull_to_refresh_headerBackground, -1));
        }

        if (a.hasValue(R.styleable.tcw__pull_to_refresh_adapterViewBackground)) {
            refreshableView.setBackgroundResource(a.getResourceId(R.styleable.tcw__pull_to_refresh_adapterViewBackground, -1));
        }


        a.recycle();

        // Hide header and footer
        switch (mode) {
            case PULL_FROM_END:
                this.setPadding(0, 0, 0, -footerHeight);
                break;
            case BOTH:
                this.setPadding(0, -headerHeight, 0, -footerHeight);
                break;
            case PULL_FROM_START:
            default:
                this.setPadding(0, -headerHeight, 0, 0);
                break;
        }

        // With BOTH, the direction is unknown until a drag starts, so currentMode is left for
        // onInterceptTouchEvent to set.
        if (mode != BOTH) {
            currentMode = mode;
        }
    }


    /**
     * 处理拉动时的滚动
     */
    private boolean handleScroll() {

        final int scrollY = getScrollY();

		/* 按阻尼FRICTION计算新的ScrollY */
        int newScrollY = Math.round(scrollY - (lastY - downY) / FRICTION);

        /* 根据当前的模式，限制ScrollY不要向下一个或上面一个模式滚 */
        if (currentMode == PULL_FROM_END) {
            newScrollY = Math.max(newScrollY, 0);
        } else {
            newScrollY = Math.min(newScrollY, 0);
            if (limitPullDownHeight != 0) {
                newScrollY = Math.max(newScrollY, limitPullDownHeight);
            }
        }

        if (pullDistanceListener != null) {
            pullDistanceListener.onPullDistanceChanged(newScrollY);
        }

        setHeaderScroll(newScrollY);

        // absScrollY subtracts half of footerHeight, so with footerHeight 100 the release state
        // begins past 150 px. When there is no footer, footerHeight is 0 and any nonzero scroll
        // reaches it. Only the end direction updates the footer's visuals.
        if (newScrollY != 0) {
            int absScrollY = Math.abs(newScrollY) - footerHeight / 2;
            switch (currentMode) {
                case PULL_FROM_START:
                    // The slogan is pushed only when this view lives inside HTDListActivity.
                    if (getContext() != null && getContext() instanceof HTDListActivity) {
                        ((HTDListActivity) getContext()).getListFragment().showSlogan(randomTitle);
                    }
                    break;
                case PULL_FROM_END://自定义
                    getFooterLayout().onPull(footerHeight, absScrollY);
                    break;
            }


            if (state == PULL_TO_REFRESH && footerHeight < absScrollY) {
                state = RELEASE_TO_REFRESH;

                switch (currentMode) {
                    case PULL_FROM_END:
                        getFooterLayout().releaseToRefresh();
                        break;

                    case PULL_FROM_START:

                        break;
                }

                return true;

            } else if (state == RELEASE_TO_REFRESH && footerHeight >= absScrollY) {
                state = PULL_TO_REFRESH;

                switch (currentMode) {
                    case PULL_FROM_END:
                        getFooterLayout().pullToRefresh();
                        break;

                    case PULL_FROM_START:

                        break;
                }

                return true;
            }
        }
        return false || (scrollY != newScrollY);
    }

    /**
     * 根据模式，返回是否可以拉动
     *
     * @return true 可以，否则为false
     */
    private boolean canPull() {
        switch (mode) {
            case PULL_FROM_END:
                return isReadyForPullEnd();
            case PULL_FROM_START:
            case MANUAL_REFRESH_ONLY:
                return isReadyForPullStart();
            case BOTH:
                return isReadyForPullEnd() || isReadyForPullStart();
            default:
                return false;
        }
    }

    /**
     * Returns an empty string when there are no words, otherwise the tagName of a uniformly chosen
     * entry.
     */
    private String getRandomTitle() {
        String randomTitle = "";
        if (!HotelUtils.isEmptyList(slidingWords)) {
            int size = slidingWords.size();
            int index = new Random().nextInt(size);
            randomTitle = slidingWords.get(index).tagName;
        }

        return randomTitle;
    }

    /**
     * 生成refreshableView
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Only one animation runs at a time: any running one is stopped first, and none starts when
     * the layout is already at y.
     */
    public final void smoothScrollTo(int y) {

        if (null != this.scrollRunnable) {
            this.scrollRunnable.stop();
        }

        if (this.getScrollY() != y) {
            this.scrollRunnable = new SmoothScrollRunnable(handler, getScrollY(), y);
            handler.post(scrollRunnable);
        }

    }

    /**
     * 添加refreshableView
     */
    protected void addRefreshableView(Context context, T refreshableView) {
        // Zero height with weight 1 makes the refreshable view fill whatever the header and footer
        // leave.
        addView(refreshableView, new LayoutParams(LayoutParams.FILL_PARENT, 0, 1.0f));
    }

    /**
     * Measures a view before layout so init can read its height. A positive layout height is used
     * exactly; wrap or match heights get an unspecified spec, so the view reports its natural
     * height.
     */
    public void measureView(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        view.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * 判断refreshableView是否可以拉动刷新 start<br> <br> <br>
     * <p/>
     * <b>Note：refreshableView可以自在Y轴上自由滚动，则必修实现这个函数</b>
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * Shifts the hidden header down by offset pixels: 0 gives the init padding, and headerHeight
     * shows the whole header. The footer padding does not change.
     */
    public void setHeaderOffset(int offset) {
        switch (mode) {
            case PULL_FROM_END:
                this.setPadding(0, 0, 0, -footerHeight);
                break;
            case BOTH:
                this.setPadding(0, offset - headerHeight, 0, -footerHeight);
                break;
            case PULL_FROM_START:
            default:

                this.setPadding(0, offset - headerHeight, 0, 0);
        }
    }


    /**
     * 判断refreshableView是否可以拉动刷新 end<br> <br><br>
     * <p/>
     * <b>Note：refreshableView可以自在Y轴上自由滚动，则必修实现这个函数</b>
     */
    protected abstract boolean isReadyForPullEnd();

    /**
     * @return isRefreshing
     */
    public final boolean isRefreshing() {
        // setRefreshing stores BOTH_REFRESHING while a release from the end stores REFRESHING, so
        // both count.
        return state == REFRESHING || state == BOTH_REFRESHING;
    }

    /**
     * 完成刷新，让refreshable view移动到原来的位置
     */
    public void onRefreshComplete() {

        // Any state other than PULL_TO_REFRESH, including RELEASE_TO_REFRESH, triggers a reset.
        if (state != PULL_TO_REFRESH) {
            resetState();
        }
    }

    /**
     * 重置刷新后面的状态，完成刷新会被调用；
     */
    protected void resetState() {
        state = PULL_TO_REFRESH;
        pulling = false;
        smoothScrollTo(0);

        // The footer reset waits 500 ms, longer than the 190 ms scroll-back animation, so the
        // footer changes after it has slid out of view.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getFooterLayout() != null) {
                    getFooterLayout().reset();
                }
            }
        }, 500);


    }

    @Deprecated
    public final T getAdapterView() {
        return refreshableView;
    }

    protected final int getCurrentMode() {
        return currentMode;
    }

    public final FooterLoadingLayout getFooterLayout() {
        return footerLayout;
    }

    protected final int getHeaderHeight() {
        return headerHeight;
    }

    public final View getHeaderLayout() {
        return headerLayout;
    }

    public final int getMode() {
        return mode;
    }

    public PullToRefreshBase.OnRefreshListener getOnRefreshListener() {
        return refreshListener;
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    /**
     * Takes every event while refreshing if scrolling is disabled. Otherwise it watches until a
     * vertical drag exceeds touchSlop in a direction the subclass allows, then returns true so the
     * gesture moves to onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept = false;
        if (pullToRefreshEnabled) {
            if (isRefreshing() && disableScrollWhileRefreshing) {
                intercept = true;
            } else {
                final int action = event.getAction();

                if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                    pulling = false;
                } else {
                    if (action == MotionEvent.ACTION_DOWN || !pulling) {
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                if (canPull()) {
                                    lastY = downY = event.getY();
                                    downX = event.getX();
                                    pulling = false;
                                }
                                break;
                            case MotionEvent.ACTION_MOVE:
                                if (canPull()) {
                                    final float yMove = event.getY();
                                    float diff = yMove - lastY;
                                    float absDiff = Math.abs(diff);
                                    float actionDiff = Math.abs(event.getX() - downX);
                                    // Vertical travel is measured from lastY and horizontal travel
                                    // from downX, and vertical travel must exceed both touchSlop
                                    // and the horizontal travel. Finger moving down selects the
                                    // start direction; finger moving up selects the end direction.
                                    if (absDiff > touchSlop && absDiff > actionDiff) {

                                        if ((mode == PULL_FROM_START || mode == BOTH || mode == MANUAL_REFRESH_ONLY)
                                                && diff >= 1e-4f && isReadyForPullStart()) {
                                            lastY = yMove;
                                            pulling = true;
                                            currentMode = PULL_FROM_START;
                                        } else if ((mode == PULL_FROM_END || mode == BOTH) && diff <= 1e-4f
                                                && isReadyForPullEnd()) {
                                            lastY = yMove;
                                            pulling = true;
                                            currentMode = PULL_FROM_END;
                                        }
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    intercept = pulling;
                }
            }
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean update = false;
        if (pullToRefreshEnabled) {
            if (isRefreshing() && disableScrollWhileRefreshing) {
                update = true;
            } else {
                final int action = event.getAction();

                // A down event touching a screen edge is not handled.
                if (action == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
                    return false;
                }

                switch (action) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (pulling) {
                            pulling = false;
                            randomTitle = getRandomTitle();
                            // Only a release past the threshold in the end direction starts a
                            // refresh, and only when a listener is set; every other release
                            // scrolls back to 0.
                            if (state == RELEASE_TO_REFRESH && refreshListener != null && currentMode == PULL_FROM_END) {
                                setRefreshingInternal(true);
                                refreshListener.onRefresh(currentMode);
                            } else {
                                smoothScrollTo(0);
                            }
                            update = true;
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        if (canPull()) {
                            lastY = downY = event.getY();
                            update = true;
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (pulling) {
                            // downY is set to lastY after each scroll, so every move applies only
                            // the distance since the previous move.
                            lastY = event.getY();
                            handleScroll();

                            downY = lastY;
                            update = true;
                        }
                        break;
                    // A second finger resets the reference positions to its own Y, so the scroll
                    // does not jump when it lands. A Y of exactly 0 skips the reset.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        pointerY = event.getY(event.getActionIndex());
                        if (0 != pointerY) {
                            lastY = downY = pointerY;
                        }

                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        pointerY = 0f;
                        break;
                    default:
                        break;
                }
            }
        }
        return update;
    }

    public final void setDisableScrollingWhileRefreshing(boolean disableScrollWhileRefreshing) {
        this.disableScrollWhileRefreshing = disableScrollWhileRefreshing;
    }

    public void setFooterLayout(FooterLoadingLayout footerLayout) {
        this.footerLayout = footerLayout;
    }

    public void setHeaderLayout(View headerLayout) {
        this.headerLayout = headerLayout;
    }

    /**
     * 直接滚动到y
     */
    protected final void setHeaderScroll(int y) {
        scrollTo(0, y);
    }

    /**
     * 设置最大的下拉距离
     */
    public void setLimitPullDownHeight(int limitPullDownHeight) {
        this.limitPullDownHeight = limitPullDownHeight;
    }

    /**
     * Forwards to the refreshable view without changing this layout's own flag.
     */
    @Override
    public void setLongClickable(boolean longClickable) {
        getRefreshableView().setLongClickable(longClickable);
    }

    /**
     * Only stores the mode. The header, footer and padding built in init stay as they are, while
     * canPull and drag handling use the new value.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnPullDistanceChangedListener(OnPullDistanceChangedListener l) {
        pullDistanceListener = l;
    }

    public final void setOnRefreshListener(PullToRefreshBase.OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public final void setPullToRefreshEnabled(boolean enabled) {
        this.pullToRefreshEnabled = enabled;
    }

    /**
     * Has no effect while already refreshing. The state ends as BOTH_REFRESHING, overriding the
     * REFRESHING that setRefreshingInternal stores.
     */
    public final void setRefreshing(boolean doScroll) {
        if (!isRefreshing()) {
            setRefreshingInternal(doScroll);
            state = BOTH_REFRESHING;
        }
    }

    /**
     * 设置刷新为true
     *
     * @param doScroll 是否滚动到刷新位置
     */
    protected void setRefreshingInternal(boolean doScroll) {
        // footerHeight is the target distance in both directions: -footerHeight when pulling from
        // the start, +footerHeight toward the end.
        state = REFRESHING;
        if (doScroll) {
            smoothScrollTo(currentMode == PULL_FROM_START ? -footerHeight : footerHeight);
        }
    }

    /**
     * A fresh slogan is picked at once, so the first pull already has one.
     */
    public void setSlidingWords(ArrayList<GetDocumentInfoResBody.LoadingWord> slidingWords) {
        this.slidingWords = slidingWords;
        randomTitle = getRandomTitle();
    }
}
