/*
 * Slides a lazily loaded fragment's root view in or out whenever its user-visible hint changes,
 * and tells the parent fragment and an optional SlideListener about each stage. onAttach loads
 * four slide animations into static fields shared by every instance and resets the enter and exit
 * choice to right-in and left-out. setUserVisibleHint then binds the matching end listener,
 * notifies the parent and starts the animation. The parent fragment must be a BaseFragment,
 * because it is cast on every animated change. Animation stays off until setAnimEnabled(true), and
 * the first drag on the root view turns it off again.
 */
package com.qualerel.go.launcher.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.qualerel.go.R;
import com.qualerel.go.component.fragment.BaseFragment;
import com.qualerel.go.component.fragment.LazyLoadFragment;

public class AnimatedFragment extends LazyLoadFragment {

    /**
     * Shared by all instances and loaded only while still null, so the first attaching fragment's
     * context and interpolator serve every later one.
     */
    private static Animation slideInFromRightAnim, slideOutToLeftAnim;
    private static Animation slideInFromLeftAnim, slideOutToRightAnim;

    /**
     * Point at one of the shared static animations, so a listener set through them replaces any
     * listener another instance bound earlier.
     */
    private Animation enterAnim, exitAnim;

    /**
     * Starts false, so nothing animates and the parent gets no page callbacks until
     * setAnimEnabled(true) is called.
     */
    private boolean animEnabled;

    private SlideListener listener;

    @Override
    protected int getLayoutId() {
        // Returns 0 because this class names no layout of its own; subclasses such as WebFragment
        // return theirs.
        return 0;
    }

    @Override
    protected void onLazyLoad() {

    }

    /**
     * These setters only last if called after onAttach, because onAttach resets enterAnim and
     * exitAnim to the right-in and left-out defaults.
     */
    public void setEnterFromRight() {
        enterAnim = slideInFromRightAnim;
    }

    public void setExitToLeft() {
        exitAnim = slideOutToLeftAnim;
    }

    public void setEnterFromLeft() {
        enterAnim = slideInFromLeftAnim;
    }

    public void setExitToRight() {
        exitAnim = slideOutToRightAnim;
    }

    public void setAnimEnabled(boolean animEnabled) {
        this.animEnabled = animEnabled;
    }

    public void setListener(SlideListener listener) {
        this.listener = listener;
    }

    /**
     * Hook run after the enter slide, once the SlideListener and the parent's onPageShow have been
     * called.
     */
    protected void onEnterAnimationEnd() {
        // empty not need override
    }

    protected void onExitAnimationEnd() {
        // empty not need override
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a root view there is nothing to watch for drags, so no touch listener is set.
        if (getRootView() != null) {
            getRootView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A move event means the user is dragging, so later visibility changes skip
                    // the slide; returning false leaves the event to the view's normal handling.
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        animEnabled = false;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        if (slideInFromRightAnim == null) {
            slideInFromRightAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_right);
            slideInFromRightAnim.setInterpolator(interpolator);
        }
        if (slideOutToLeftAnim == null) {
            slideOutToLeftAnim = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_left);
            slideOutToLeftAnim.setInterpolator(interpolator);
        }
        if (slideInFromLeftAnim == null) {
            slideInFromLeftAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_left);
            slideInFromLeftAnim.setInterpolator(interpolator);
        }
        if (slideOutToRightAnim == null) {
            slideOutToRightAnim = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_right);
            slideOutToRightAnim.setInterpolator(interpolator);
        }
        // Runs on every attach, so a direction chosen earlier with the setters is lost when the
        // fragment is attached again.
        enterAnim = slideInFromRightAnim;
        exitAnim = slideOutToLeftAnim;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void bindAnimationListeners() {
        // Reads the hint that setUserVisibleHint has already stored through super, so a visible
        // fragment binds the enter listener and a hidden one binds the exit listener.
        if (getUserVisibleHint()) {
            enterAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // On enter end the order is SlideListener, then the parent's onPageShow, then
                    // the subclass hook.
                    if (listener != null) {
                        listener.onSlideFinished(AnimatedFragment.this);
                    }
                    ((BaseFragment) getParentFragment()).onPageShow();
                    onEnterAnimationEnd();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            return;
        }

        exitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((BaseFragment) getParentFragment()).onPageDestroy();
                onExitAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists or while animation is off, this returns early, so neither the
        // parent callbacks nor the slide run.
        if (getRootView() == null || !animEnabled) {
            return;
        }
        bindAnimationListeners();
        Animation anim = isVisibleToUser ? enterAnim : exitAnim;
        // Visible means onDataLoad now and the enter slide; hidden means onPageHide now and the
        // exit slide; onPageShow or onPageDestroy follows when the slide ends.
        if (isVisibleToUser) {
            ((BaseFragment) getParentFragment()).onDataLoad();
        } else {
            ((BaseFragment) getParentFragment()).onPageHide();
        }
        getRootView().startAnimation(anim);
    }

    /**
     * Called only at the end of an enter slide; exit slides don't reach it.
     */
    public interface SlideListener {

        void onSlideFinished(AnimatedFragment fragment);

    }


}
