/*
 * Extends the cube PtrFrameLayout so that refresh checks and a load-more gesture follow a chosen
 * scroll target. On each ACTION_DOWN, dispatchTouchEvent records whether the finger lies inside
 * that target. The handler from bindScrollTarget then runs the default refresh check on the target
 * instead of the content view. A release that moved up more than 50 pixels while the target could
 * not scroll further down calls onLoadMore. autoRefresh resets the private status by reflection
 * and waits for the header's first layout.
 */
package com.qualerel.go.project.train.view.refresh;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.support.core.util.log.error.trace.ExceptionLogger;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.reflect.Field;

/**
 * 下拉刷新控件
 */
public class PtrLayout extends PtrFrameLayout {

    /**
     * Set only on ACTION_DOWN and kept for the rest of the gesture.
     */
    private boolean touchInTarget;

    private View scrollTarget;
    private RefreshListener listener;

    private float downY;

    private boolean loadAble = true;


    public PtrLayout(Context context) {
        this(context, null);
    }

    public PtrLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public PtrLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * 获得控件在整个屏幕上的位置，进而判断手指点击区域 是否在当前控件上，如果在该控件上，才能滑动
     *
     * @param view  控件
     * @param event 点击事件
     * @return 点击位置是否在控件内
     */
    private boolean isTouchInView(View view, MotionEvent event) {
        // Screen coordinates are compared with getRawX and getRawY, so nesting does not matter; a
        // point exactly on an edge counts as outside.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int width = view.getWidth();
        int height = view.getHeight();
        return event.getRawX() > x && event.getRawX() < (x + width)
                && event.getRawY() > y && event.getRawY() < y + height;
    }

    /**
     * 通过反射把PtrFrameLayout的mStatus重置为初始状态
     */
    private void resetStatus() {
        try {
            Class<?> frameLayoutClass = getClass();
            // If no superclass has that simple name, getSuperclass reaches null, and the resulting
            // exception is logged below with the status left unchanged.
            while (!frameLayoutClass.getSimpleName().equals("PtrFrameLayout")) {
                frameLayoutClass = frameLayoutClass.getSuperclass();
            }
            Field mStatus = frameLayoutClass.getDeclaredField("mStatus");
            mStatus.setAccessible(true);
            byte PTR_STATUS_INIT = 0x1;
            mStatus.set(this, PTR_STATUS_INIT);
        } catch (Exception e) {
            ExceptionLogger.printStackTrace(e);
        }
    }

    private boolean headerLaidOut;

    @Override
    public void autoRefresh() {
        resetStatus();
        // super.autoRefresh() runs only after the header has been laid out once; any earlier call registers
        // a layout listener and waits.
        if (headerLaidOut || ViewCompat.isLaidOut(getHeaderView())) {
            // Once true, later calls go straight to super.autoRefresh without adding a listener.
            headerLaidOut = true;
            super.autoRefresh();
        } else {
            //头部第一次布局完成后再执行
            getHeaderView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The listener stays registered and fires on every later layout change, and
                    // each early call adds another one; this flag lets only the first run
                    // super.autoRefresh.
                    if (!headerLaidOut) {
                        headerLaidOut = true;
                        PtrLayout.super.autoRefresh();
                    }
                }
            });
        }
    }

    /**
     * 绑定判断是否能下拉的目标
     *
     * @param listener     刷新监听器
     * @param scrollTarget 判断是否能下拉的目标
     */
    public void bindScrollTarget(final RefreshListener listener, View scrollTarget) {
        this.scrollTarget = scrollTarget;
        this.listener = listener;
        // The fields are assigned before this check, so a null target still replaces scrollTarget
        // and listener before the exception.
        if (this.scrollTarget == null) {
            throw new NullPointerException("判断是否能下拉的观察目标不能为空！");
        }

        setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Uses the listener passed to this call, while onLoadMore reads the field;
                // bindScrollTarget sets both to the same object.
                if (listener != null) {
                    listener.onRefresh(frame);
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                View scTarget;
                // A gesture that began outside the target falls back to the library's content
                // view.
                if (touchInTarget) {
                    scTarget = PtrLayout.this.scrollTarget;
                } else {
                    scTarget = content;
                }
                return super.checkCanDoRefresh(frame, scTarget, header);
            }
        });
    }

    /**
     * 下拉刷新的一些操作方法
     */
    public interface RefreshListener {
        //下拉刷新
        public void onRefresh(PtrFrameLayout frame);

        //上拉加载更多
        public void onLoadMore(PtrFrameLayout frame);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        //手指按下并在目标上
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            touchInTarget = isTouchInView(scrollTarget, e);
        }
        //手指在目标上时
        if (touchInTarget) {
            //不能向上滑了
            if (!ViewCompat.canScrollVertically(scrollTarget, 1)) {
                // When canScrollVertically with direction 1 returns false, the target is at its
                // bottom, and only gestures there are tracked.
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = e.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        //当手指移动距离大于最小滑动距离时，执行加载下一页
                        if (downY - e.getY() > 50 && loadAble && listener != null) {
                            listener.onLoadMore(PtrLayout.this);
                        }
                        break;
                }
            }
        }
        return super.dispatchTouchEvent(e);

    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Defaults the target to the content view so that touch tracking works before any bind
        // call.
        scrollTarget = getContentView();
    }


    public void setLoadAble(boolean loadAble) {
        this.loadAble = loadAble;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        // Throws NullPointerException through bindScrollTarget when there is no content view.
        bindScrollTarget(refreshListener, getContentView());
    }
}
