/*
 * Share screen with three WeChat targets. init fills the attached activity with the layout, wires
 * the three buttons and the outer frame to onClick, and slides the button container in from below.
 * A button click hands the content to ShareLauncher for the matching scene and then finishes the
 * activity. A back press plays a slide-out first, and the activity finishes when that animation
 * ends.
 */
package com.qualerel.wxshare.c;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.wxshare.ShareLauncher;

@NBSInstrumented
public class ThreeGridShareView extends BaseShareView implements View.OnClickListener{
    private LinearLayout container;
    private TextView friendButton, circleButton, favorButton;
    private FrameLayout frame;
    private Animation enterAnimation;
    private Animation exitAnimation;
    /**
     * Set when the exit animation ends, so the next back press is let through instead of animating
     * again.
     */
    private boolean closeAnimationDone;
    /**
     * Both animations last 300 ms and move by the container's own height: enter goes from one
     * height below into place, exit goes from place to one height below. Finishing the activity is
     * tied to the end of the exit animation.
     */
    private void initAnimations() {
        enterAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        enterAnimation.setDuration(300);
        exitAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        exitAnimation.setDuration(300);
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                closeAnimationDone = true;
                finishActivity();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void init() {
        // Needs setActivity to have been called first, since activity is used here directly.
        activity.setContentView(R.layout.share_three_grid_layout);
        container = findView(R.id.ll_container);
        friendButton = findView(R.id.tv_share_to_friend);
        favorButton = findView(R.id.tv_share_add_favor);
        circleButton = findView(R.id.tv_share_to_circle);
        frame = findView(R.id.frame_share);

        friendButton.setOnClickListener(this);
        favorButton.setOnClickListener(this);
        circleButton.setOnClickListener(this);
        frame.setOnClickListener(this);


        initAnimations();
        container.setAnimation(enterAnimation);
    }

    @Override
    public boolean onBackPressed() {
        // Without the flag: clears the frame background, swaps in the exit animation, hides the
        // container and returns true; the activity finishes when that animation ends. With the
        // flag already set, it is cleared and false is returned.
        boolean needReturn = false;
        if (closeAnimationDone) {
            closeAnimationDone = false;
        } else {
            findView(R.id.frame_share).setBackgroundColor(
                    Color.TRANSPARENT);
            container.clearAnimation();
            container.setAnimation(exitAnimation);
            container.setVisibility(View.GONE);
            needReturn = true;
        }
        return needReturn;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A click on the frame matches none of the buttons, so it only finishes the activity
        // without sharing.
        if(v == friendButton) {
            ShareLauncher.getInstance().shareToFriend(activity, content, listener);
        } else if(v == circleButton) {
            ShareLauncher.getInstance().shareToCircle(activity, content, listener);
        } else if(v == favorButton) {
            ShareLauncher.getInstance().addToFavor(activity, content, listener);
        }
        // Runs after every click, right after the chosen share call has been started.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
