/*
 * Full-screen popup that dims the screen behind a content view, animates the content in when shown
 * and animates it out before dismissing. The caller's view is placed inside an inflated container.
 * Tapping the container starts the exit animation, and the animation's end listener posts dismiss
 * to a handler. setContentView must be called before any show method or dismissWithAnimation,
 * because those animate contentView directly.
 */
package com.qualerel.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;

public class DimPopupWindow extends PopupWindow {

    private Context context;

    private RelativeLayout container;

    private Animation popInAnimation;

    private Animation popOutAnimation;

    /**
     * Created on the thread that builds the popup, so the posted dismiss runs on that thread.
     */
    private Handler handler = new Handler();

    private View contentView;

    private boolean animated = true;

    /**
     * A colour resource id; the constructor turns it into the dim background colour.
     */
    private int dimColor = R.color.tcw__dim;

    private AnimationListener outAnimationListener;

    public DimPopupWindow(Context context) {

        super(context);
        // Width and height of match-parent make the window, and so the dimmed background, cover
        // the whole parent area.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(dimColor)));
        popInAnimation = AnimationUtils.loadAnimation(context, R.anim.tcw__dim_popup_window_pop_in);
        popOutAnimation = AnimationUtils.loadAnimation(context, R.anim.tcw__dim_popup_window_pop_out);
        container = (RelativeLayout) LayoutInflater.from(context)
            .inflate(R.layout.tcw__dim_popup_window, null);
        // A tap that reaches the container starts the animated dismissal instead of closing at
        // once.
        container.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismissWithAnimation();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        outAnimationListener = new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Dismiss is posted rather than called directly, so the window is removed after
                // the animation callback returns, not during it.
                handler.post(new Runnable() {

                    @Override
                    public void run() {

                        dismiss();
                    }
                });
            }
        };
        if (popOutAnimation != null) {
            popOutAnimation.setAnimationListener(outAnimationListener);
        }
        // Style 0 turns off the window's own animations, leaving only the content animations.
        setAnimationStyle(0);
        super.setFocusable(true);
    }

    public void dismissWithAnimation() {

        // Without animation the window closes at once. With animation, dismiss happens only when
        // popOutAnimation ends.
        if (animated) {
            contentView.clearAnimation();
            contentView.startAnimation(popOutAnimation);
        } else {
            dismiss();
        }
    }

    @Override
    public View getContentView() {

        return contentView;
    }

    @Override
    public void setContentView(View contentView) {

        // The caller's view replaces anything already in the container, and the container becomes
        // the window content. getContentView still returns the caller's view.
        if (container != null) {
            this.contentView = contentView;
            container.removeAllViews();
            container.addView(this.contentView);
        }
        super.setContentView(container);
    }

    @Override
    public void showAsDropDown(View anchor) {

        super.showAsDropDown(anchor);
        // The pop-in animation starts after the window is shown, so the content is attached. The
        // other show methods repeat the same steps.
        if (animated) {
            contentView.clearAnimation();
            contentView.startAnimation(popInAnimation);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {

        super.showAsDropDown(anchor, xoff, yoff);
        if (animated) {
            contentView.clearAnimation();
            contentView.startAnimation(popInAnimation);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {

        super.showAtLocation(parent, gravity, x, y);
        if (animated) {
            contentView.clearAnimation();
            contentView.startAnimation(popInAnimation);
        }
    }
}
