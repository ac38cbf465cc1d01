/*
 * Base for a sheet that slides a content view up over a dimmed, full-width popup and slides it
 * down again before dismissing. The constructor asks the subclass for its content view, builds the
 * popup and container, then calls initViews. These run before the subclass's own field
 * initializers, so they must not depend on them. show adds the content, shows the popup and
 * animates the child's y from windowHeight up to windowHeight minus the child's layout height.
 * hide animates back down, and the animator listener dismisses the popup when y reaches
 * windowHeight. windowState tracks four phases, and each change is reported to the listener.
 */
package com.qualerel.go.project.internalflight.widget.orderwrite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.utils.SystemUtils;
import com.qualerel.utils.display.ScreenUtils;

@NBSInstrumented
public abstract class FlightBasicDialogLayout implements View.OnClickListener, PopupWindow.OnDismissListener {
    private PopupWindow popupWindow;
    private int windowHeight;
    private int windowWidth;
    protected Context context;
    protected LayoutInflater inflater;
    private RelativeLayout containerLayout;
    protected View contentView;
    private View anchorView;
    private WindowStateListener stateListener;
    private ObjectAnimator slideAnimator;
    private View contentChildView;
    private WindowState windowState = WindowState.CLOSE;
    /**
     * The final value is compared exactly against the two targets that animateWindow sets.
     * contentChildView's layout height is read again when the animation ends, so it must not
     * change during a slide or neither branch matches. CLOSE is set by onDismiss, not here.
     */
    private AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (animation instanceof ObjectAnimator) {
                float value = ((Float) ((ObjectAnimator) animation).getAnimatedValue()).floatValue();
                // Slid fully down: dismiss; slid fully up: mark as expanded
                if (value == FlightBasicDialogLayout.this.windowHeight) {
                    if (FlightBasicDialogLayout.this.popupWindow != null) {
                        FlightBasicDialogLayout.this.popupWindow.dismiss();
                    }
                } else if (value == FlightBasicDialogLayout.this.windowHeight - FlightBasicDialogLayout.this.contentChildView.getLayoutParams().height) {
                    FlightBasicDialogLayout.this.windowState = WindowState.EXPEND;
                    FlightBasicDialogLayout.this.notifyState(FlightBasicDialogLayout.this.windowState);
                }
            }
        }
    };

    public interface WindowStateListener {
        void onStateChanged(WindowState windowState);
    }

    private void notifyState(WindowState state) {
        if (this.stateListener != null) {
            this.stateListener.onStateChanged(state);
        }
    }

    /**
     * EXPEND and CLOSE are the resting states; the -ING states are set while a slide runs. show
     * and hide check them so that a repeated call during a slide is ignored.
     */
    enum WindowState {
        EXPEND,
        CLOSE,
        EXPENDING,
        CLOSEING
    }

    public FlightBasicDialogLayout(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.contentView = createContentView();
        initWindow();
        initViews();
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    protected abstract View createContentView();

    protected abstract void initViews();

    /**
     * The container's first child is the view that slides, and its layout height must be an exact
     * pixel size, not MATCH_PARENT or WRAP_CONTENT. On expand, a fresh animator from windowHeight
     * to windowHeight is ended at once, so getAnimatedValue gives windowHeight as the start. The
     * listener is attached after end() so this priming does not reach it. Collapse reuses the
     * animator from the last expand and starts from its current value. Example: window 1800 and
     * child 600 give an up target of 1200 and a down target of 1800.
     */
    private void animateWindow(boolean expand) {
        this.contentChildView = this.containerLayout.getChildAt(0);
        this.windowState = expand ? WindowState.EXPENDING : WindowState.CLOSEING;
        notifyState(this.windowState);
        if (expand) {
            this.slideAnimator = ObjectAnimator.ofFloat(this.contentChildView, "y", this.windowHeight, this.windowHeight);
            this.slideAnimator.end();
            this.slideAnimator.addListener(this.animatorListener);
        }
        int childHeight = this.contentChildView.getLayoutParams().height;
        float currentY = ((Float) this.slideAnimator.getAnimatedValue()).floatValue();
        this.slideAnimator.setFloatValues(currentY, expand ? this.windowHeight - childHeight : this.windowHeight);
        this.slideAnimator.setDuration(300L);
        this.slideAnimator.start();
    }

    private void showAt(View view) {
        this.popupWindow.showAtLocation(view, 48, 0, 0);
    }

    /**
     * The height is screen height minus status bar minus getOffsetHeight. Alpha 153 of 255 dims
     * the area around the content. The container's click listener is this object, so a tap on it
     * ends in hide. The popup takes neither focus nor outside touches.
     */
    private void initWindow() {
        this.windowHeight = ScreenUtils.getScreenHeight(this.context) - ScreenUtils.getStatusBarHeight(this.context) - getOffsetHeight();
        this.windowWidth = ScreenUtils.getScreenWidth(this.context);
        this.containerLayout = new RelativeLayout(this.context);
        this.containerLayout.setBackgroundColor(Color.argb(153, 0, 0, 0));
        this.containerLayout.setOnClickListener(this);
        this.popupWindow = new PopupWindow(this.containerLayout, this.windowWidth, this.windowHeight);
        this.popupWindow.setOutsideTouchable(false);
        this.popupWindow.setFocusable(false);
        this.popupWindow.setOnDismissListener(this);
    }

    /**
     * This is called from the constructor, through initWindow, before subclass fields are
     * assigned, so an override must not depend on instance state.
     */
    protected int getOffsetHeight() {
        return 0;
    }

    /**
     * setAnchorView must be called first, because showAt passes anchorView to showAtLocation,
     * where gravity 48 is Gravity.TOP. The isShowing and state checks keep contentView from being
     * added again while it still has the container as its parent, which Android rejects.
     */
    public void show() {
        if (this.context instanceof Activity) {
            Activity act = (Activity) this.context;
            if (SystemUtils.isActivityValid(act)) {
                return;
            }
        }
        if (!this.popupWindow.isShowing() && this.windowState != WindowState.EXPEND && this.windowState != WindowState.EXPENDING) {
            this.containerLayout.addView(this.contentView);
            showAt(this.anchorView);
            animateWindow(true);
        }
    }

    public void hide() {
        if (this.popupWindow.isShowing() && this.windowState != WindowState.CLOSE && this.windowState != WindowState.CLOSEING) {
            animateWindow(false);
        }
    }

    public boolean isExpanded() {
        return this.windowState == WindowState.EXPEND;
    }

    /**
     * The trace engine's enter and exit calls bracket the handler. Only a click whose view is the
     * container itself calls hide.
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (view == this.containerLayout) {
            hide();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * This runs on every dismissal, including the one the animator listener triggers. Emptying the
     * container frees contentView, so the next show can add it again.
     */
    @Override
    public void onDismiss() {
        this.windowState = WindowState.CLOSE;
        this.containerLayout.removeAllViews();
        notifyState(this.windowState);
    }
}
