/*
 * Drives the order list's filter bar: it fades the bar in and out as the list scrolls, widens the
 * touch areas of its two check boxes, and turns their input into reloads on the tab view.
 * Construct it, then call bindViews with the bar view before attachTo or any scroll event, because
 * every callback reads anchorView and the check boxes. An ACTION_UP on the pick box creates one
 * FilterPopup on first use and shows it over the activity's content frame. That popup calls back
 * onFilterChecked with the chosen project id, and setPickChecked when it closes. The valid box
 * reports straight to the tab view, and the context is cast to Activity in several places, so it
 * must be one.
 */
package com.qualerel.go.module.ordercenter.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.qualerel.go.R;
import com.qualerel.go.helper.EventTracker;
import com.qualerel.go.module.ordercenter.OrderTabView;
import com.qualerel.go.widget.irecyclerview.IRecyclerView;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.display.DensityUtils;

/**
 * 列表筛选条件过滤提示【过滤器】
 */
public final class FilterBarController extends RecyclerView.OnScrollListener implements View.OnTouchListener,
        Animation.AnimationListener, CompoundButton.OnCheckedChangeListener {
    /**
     * The filter bar itself; null until bindViews, then shown, hidden and animated by the scroll
     * and animation callbacks.
     */
    private View anchorView;
    private Context context;
    private AppCompatCheckBox pickCheckBox;
    private AppCompatCheckBox validCheckBox;
    /**
     * Both fades are loaded once in the constructor with this class as listener, so the animation
     * callbacks tell them apart by identity.
     */
    private Animation fadeIn;
    private Animation fadeOut;
    /**
     * Created on the first ACTION_UP on the pick box and reused for every later touch.
     */
    private FilterPopup filterPopup;
    private OrderTabView tabView;

    public FilterBarController(Context context, OrderTabView tabView) {
        this.context = context;
        this.tabView = tabView;

        fadeIn = AnimationUtils.loadAnimation(context, R.anim.anim_order_center_filter_bar_alpha_in);
        fadeIn.setAnimationListener(this);
        fadeOut = AnimationUtils.loadAnimation(context, R.anim.anim_order_center_filter_bar_alpha_out);
        fadeOut.setAnimationListener(this);
    }

    /**
     * Shows the bar at full opacity at once, undoing a finished fade-out that left it GONE; used
     * right after a project is picked.
     */
    private void makeVisible() {
        anchorView.setVisibility(View.VISIBLE);
        anchorView.setAlpha(1.0F);
    }

    /**
     * Must run before attachTo. It stores the bar and its two check boxes, routes pick-box touches
     * to onTouch and valid-box changes to onCheckedChanged, and sets up the wider touch areas only
     * after layout gives the bar a size.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void bindViews(final Context context, View anchor) {
        anchorView = anchor;
        pickCheckBox = (AppCompatCheckBox) anchor.findViewById(R.id.filter_pick);
        pickCheckBox.setOnTouchListener(this);
        validCheckBox = (AppCompatCheckBox) anchor.findViewById(R.id.filter_valid);
        validCheckBox.setOnCheckedChangeListener(this);
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Global layout can fire before measuring is done, so the listener stays
                        // registered until both sides are non-zero.
                        int anchorHeight = anchorView.getMeasuredHeight();
                        int anchorWidth = anchorView.getMeasuredWidth();
                        if (anchorHeight != 0 && anchorWidth != 0) {
                            ((ViewGroup) pickCheckBox.getParent()).post(new Runnable() {

                                @Override
                                public void run() {
                                    Rect bounds = new Rect();
                                    // The hit rect is fetched and then all four sides are
                                    // overwritten, so only the parent's size and the dp insets
                                    // decide the area.
                                    pickCheckBox.getHitRect(bounds);
                                    ViewGroup wrapView = (ViewGroup) pickCheckBox.getParent();
                                    // Example: on a parent 120 px wide and 48 px high at density
                                    // 2, the area becomes left 18, top 20, right 120, bottom 32.
                                    bounds.left = DensityUtils.dpToPx(context, 9);
                                    bounds.top = DensityUtils.dpToPx(context, 10);
                                    bounds.right = wrapView.getWidth();
                                    bounds.bottom = wrapView.getHeight() - DensityUtils.dpToPx(context, 8);

                                    //扩大CheckBox的点击区域到其父View
                                    TouchDelegate touchDelegate = new TouchDelegate(bounds, pickCheckBox);
                                    // A View holds one TouchDelegate, so this replaces any earlier
                                    // delegate on the same parent.
                                    if (View.class.isInstance(pickCheckBox.getParent())) {
                                        ((View) pickCheckBox.getParent()).setTouchDelegate(touchDelegate);
                                    }
                                }
                            });
                            ((ViewGroup) validCheckBox.getParent()).post(new Runnable() {

                                @Override
                                public void run() {
                                    Rect bounds = new Rect();
                                    validCheckBox.getHitRect(bounds);
                                    ViewGroup wrapView = (ViewGroup) validCheckBox.getParent();
                                    // Mirror of the pick box: open on the left, a 9 dp inset on
                                    // the right, and the same top and bottom insets.
                                    bounds.left = 0;
                                    bounds.top = DensityUtils.dpToPx(context, 10);
                                    bounds.right = wrapView.getWidth() - DensityUtils.dpToPx(context, 9);
                                    bounds.bottom = wrapView.getHeight() - DensityUtils.dpToPx(context, 8);

                                    //扩大CheckBox的点击区域到其父View
                                    TouchDelegate touchDelegate = new TouchDelegate(bounds, validCheckBox);
                                    if (View.class.isInstance(validCheckBox.getParent())) {
                                        ((View) validCheckBox.getParent()).setTouchDelegate(touchDelegate);
                                    }
                                }
                            });
                            // Removing the listener inside its own callback keeps later layout
                            // passes from posting the delegate setup again.
                            anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        }
                    }
                });

    }

    /**
     * Animates the bar only while the tab's order filter equals "0"; under any other filter
     * scrolling leaves the bar as it is.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Animation targetAnim = null;
        if (TextUtils.equals(tabView.getOrderFilter(), "0")) {
            // 停止滚动时渐入，拖动或惯性滚动时渐出
            if (newState == 0) {
                fadeOut.cancel();
                targetAnim = fadeIn;
            }
            if (newState == 1 || newState == 2) {
                fadeIn.cancel();
                targetAnim = fadeOut;
            }
            anchorView.startAnimation(targetAnim);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only logs the vertical delta; all visibility changes come from onScrollStateChanged.
        LogUtils.debug("OrderCenterViewController", "onScrolled:: dy=" + dy);
    }

    /**
     * Registers this controller for scroll events; bindViews must have run first, since the first
     * state change reads anchorView.
     */
    public void attachTo(IRecyclerView recyclerView) {
        recyclerView.addOnScrollListener(this);
    }

    /**
     * 列表筛选条件【项目】选中，返回项目id
     */
    void onFilterChecked(String projectId) {
        LogUtils.debug("OrderCenterViewController", "onFilterChecked:: tag=" + projectId);
        String eventValue = TextUtils.isEmpty(projectId) ? "all" : projectId;
        EventTracker.trackEventWithParams((Activity) context, "v_1005", "sx", eventValue);
        makeVisible();
        tabView.reloadByProjectTag(projectId);
    }

    /**
     * Called by FilterPopup on dismiss, so the pick box appears checked whenever a tag other than
     * the first is selected.
     */
    void setPickChecked(boolean isPickChecked) {
        pickCheckBox.setChecked(isPickChecked);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        //渐出动画结束后隐藏anchor
        if (animation == fadeOut) {
            // GONE rather than only zero alpha also takes the bar out of layout until the next
            // fade-in.
            anchorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        //渐入动画开始时显示anchor
        if (animation == fadeIn) {
            // This is what lets a fade-in show a bar that an earlier fade-out left GONE.
            anchorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the valid box is registered for this callback; its state maps to "1" or "0", which
        // is both tracked and passed to the tab view as the valid-order flag.
        if (buttonView == validCheckBox) {
            String isValid = isChecked ? "1" : "0";
            EventTracker.trackEventWithParams((Activity) context, "v_1005", "yx", isValid);
            tabView.setIsValidOrder(isValid);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true for every event keeps the pick box from toggling itself; its checked
        // state changes only through setPickChecked when the popup closes.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //首次使用时创建弹框
            if (filterPopup == null) {
                filterPopup = new FilterPopup(context, this);
            }
            // The popup is shown against the activity's content frame rather than the check box,
            // so it docks to the bottom of the screen.
            FrameLayout layout = (FrameLayout) ((Activity) context).getWindow().findViewById(android.R.id.content);
            filterPopup.show(context, layout);

        }
        return true;
    }
}
