/*
 * Vertical layout whose first child is a LoadingLayout header hidden by a negative top padding
 * equal to its measured height, and whose second is the view from createRefreshableView. Touch
 * handling moves the whole layout with scrollTo: onInterceptTouchEvent claims a downward drag only
 * when canPullDown, onTouchEvent maps finger travel through FRICTION to a header offset and steps
 * between reset and release-to-refresh, and releasing past the header height enters refreshing.
 * Refreshing lasts until onRefreshComplete resets both loading layouts and scrolls back to 0.
 */
package com.qualerel.widget.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qualerel.go.R;

/**
 * 下拉刷新的视图基类：头部在可刷新视图之上，以负的 paddingTop 藏起；可刷新视图到顶时下拉露出头部，
 * 拉过头部高度后松手即进入刷新并回调 OnRefreshListener.onRefresh(1)。
 * <p>
 * mode：0 不可刷新，1 下拉刷新，4 到底自动加载更多（由子类触发，onRefresh(4)），5 下拉刷新并自动加载更多。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener {
        /**
         * @param mode 1 下拉刷新，4 加载更多
         * @return true 表示已开始加载，显示刷新中状态
         */
        boolean onRefresh(int mode);
    }

    public interface OnPullDistanceChangedListener {
        void onPullDistanceChanged(int newDistance);
    }

    /**
     * 手指移动距离除以该值得到头部移动距离
     */
    private static final float FRICTION = 2.0f;

    /**
     * state goes RESET to RELEASE_TO_REFRESH while dragging, back again if the drag shrinks, and
     * REFRESHING after release or setRefreshing.
     */
    private static final int STATE_RESET = 0;
    private static final int STATE_RELEASE_TO_REFRESH = 1;
    private static final int STATE_REFRESHING = 2;

    protected T refreshableView;
    private LoadingLayout headerLayout;
    private FooterLoadingLayout footerLayout;
    private int headerHeight;
    /**
     * Stays 1 when the pullMode attribute is absent.
     */
    private int mode = 1;
    private int state = STATE_RESET;
    /**
     * When true, every touch is swallowed while refreshing, so the list cannot scroll.
     */
    private boolean disableScrollingWhileRefreshing = true;
    private boolean pulling;
    /**
     * Y from which header travel is measured; moved when a pull starts.
     */
    private float lastY;
    private float initialX;
    private final int touchSlop;
    private OnRefreshListener onRefreshListener;
    private OnPullDistanceChangedListener onPullDistanceChangedListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Minimum travel before a move counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.tcw__pull_to_refresh);
        mode = a.getInteger(R.styleable.tcw__pull_to_refresh_pullMode, mode);
        // Recycled right after reading, as TypedArray requires.
        a.recycle();

        String pullLabel = context.getString(R.string.tcw__pull_to_refresh_pull_label);
        String releaseLabel = context.getString(R.string.tcw__pull_to_refresh_release_label);
        String refreshingLabel = context.getString(R.string.tcw__pull_to_refresh_refreshing_label);
        headerLayout = new LoadingLayout(context, 1, releaseLabel, pullLabel, refreshingLabel);
        // The footer idles on the pull-up label and uses the refreshing label both for release and
        // for refreshing.
        footerLayout = new FooterLoadingLayout(context, 4, refreshingLabel,
                context.getString(R.string.tcw__pull_to_refresh_pull_up_label), refreshingLabel);

        addView(headerLayout, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Measured unconstrained before layout so its natural height is known inside the
        // constructor.
        headerLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = headerLayout.getMeasuredHeight();
        // Example: a 60 px header gives paddingTop -60, placing it above the top edge.
        setPadding(0, -headerHeight, 0, 0);

        // Called from this constructor, so a subclass implementation runs before the subclass's
        // own fields are initialized and must not rely on them.
        refreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 makes the refreshable view fill all remaining height.
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return refreshableView;
    }

    public final LoadingLayout getHeaderLayout() {
        return headerLayout;
    }

    public final FooterLoadingLayout getFooterLayout() {
        return footerLayout;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public OnRefreshListener getOnRefreshListener() {
        return onRefreshListener;
    }

    public final void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnPullDistanceChangedListener(OnPullDistanceChangedListener listener) {
        this.onPullDistanceChangedListener = listener;
    }

    public void setDisableScrollingWhileRefreshing(boolean disable) {
        this.disableScrollingWhileRefreshing = disable;
    }

    public final boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    /**
     * 代码发起的刷新：显示头部刷新中，不回调 OnRefreshListener
     */
    public final void setRefreshing() {
        // Does nothing while already refreshing.
        if (!isRefreshing()) {
            setRefreshingInternal(true);
        }
    }

    /**
     * 进入刷新中状态：可下拉时由头部显示（doScroll 为 true 时露出头部），否则（到底加载更多）由底部显示
     */
    protected void setRefreshingInternal(boolean doScroll) {
        // Set first so isRefreshing is already true when onRefresh runs after this call.
        state = STATE_REFRESHING;
        // When pull-down is not possible, as always in mode 4, the footer shows the refreshing
        // state instead.
        if (canPullDown()) {
            headerLayout.refreshing();
            if (doScroll) {
                // -headerHeight cancels the negative padding, showing the whole header.
                setHeaderScroll(-headerHeight);
            }
        } else {
            footerLayout.refreshing();
        }
    }

    public void onRefreshComplete() {
        // Clearing pulling stops a gesture in progress from moving the header further.
        state = STATE_RESET;
        pulling = false;
        headerLayout.reset();
        footerLayout.reset();
        // Scrolling to 0 hides the header behind the padding again.
        setHeaderScroll(0);
    }

    private boolean canPullDown() {
        // Only modes 1 and 5 allow pull-down; modes 0 and 4 never do.
        return (mode == 1 || mode == 5) && isReadyForPullDown();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepting every event routes them to onTouchEvent, which swallows them.
        if (isRefreshing() && disableScrollingWhileRefreshing) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                initialX = event.getX();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with touchSlop 8, dy 12 and dx 5 start a pull, while dy 12 with dx 15
                // does not.
                float dy = event.getY() - lastY;
                // 只有以竖直方向为主、向下超过 touchSlop 的移动才开始下拉
                if (!pulling && dy > touchSlop && dy > Math.abs(event.getX() - initialX) && canPullDown()) {
                    // Restarting from here keeps the header from jumping by the touch-slop
                    // distance.
                    lastY = event.getY();
                    pulling = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                break;
        }
        // Returning true takes the gesture from the child, which then receives ACTION_CANCEL.
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isRefreshing() && disableScrollingWhileRefreshing) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Claims the gesture only when pull-down is possible, so that later moves arrive
                // here.
                return canPullDown();
            case MotionEvent.ACTION_MOVE:
                if (pulling || canPullDown()) {
                    pulling = true;
                    // Example: a finger 150 px below lastY gives -75; moving above lastY clamps to
                    // 0.
                    int scrollY = Math.min(0, Math.round(-(event.getY() - lastY) / FRICTION));
                    setHeaderScroll(scrollY);
                    // Crossing needs more than headerHeight: with 60 px, a 122 px drag gives -61
                    // and switches, while 121 px rounds to -60 and does not.
                    if (state == STATE_RESET && -scrollY > headerHeight) {
                        state = STATE_RELEASE_TO_REFRESH;
                        headerLayout.releaseToRefresh();
                    } else if (state == STATE_RELEASE_TO_REFRESH && -scrollY <= headerHeight) {
                        state = STATE_RESET;
                        headerLayout.pullToRefresh();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // 拉过头部高度且有监听者才刷新，否则收回头部
                    if (state == STATE_RELEASE_TO_REFRESH && onRefreshListener != null) {
                        setRefreshingInternal(true);
                        // The return value is ignored here; the refreshing state lasts until
                        // onRefreshComplete.
                        onRefreshListener.onRefresh(1);
                    } else {
                        // Also covers a drag released short of the threshold, resetting labels and
                        // scroll.
                        onRefreshComplete();
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private void setHeaderScroll(int y) {
        // Scrolls this whole layout, header and refreshable view together; a negative y reveals
        // the header.
        scrollTo(0, y);
        if (onPullDistanceChangedListener != null) {
            // The listener receives the raw offset, which is 0 or negative.
            onPullDistanceChangedListener.onPullDistanceChanged(y);
        }
    }
}
