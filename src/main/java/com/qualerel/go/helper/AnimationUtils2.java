/*
 * Animation helpers. Two methods set activity transition animations, and two start property
 * animators on a view, one built in code and one inflated from a resource. SimpleAnimatorListener
 * supplies empty callbacks, so callers override only what they need, and it is the listener type
 * both view methods accept.
 */
package com.qualerel.go.helper;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;

public final class AnimationUtils2 {

    /**
     * Every callback is a no-op; subclasses override only the events they care about.
     */
    public static abstract class SimpleAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

    }

    /**
     * overridePendingTransition takes the incoming animation and then the outgoing one. Here the
     * new activity fades in and the given resource plays on the one being left. Call it right
     * after starting or finishing an activity.
     */
    public static void overrideEnterAnimation(Activity activity, int enterAnimResId) {
        activity.overridePendingTransition(android.R.anim.fade_in, enterAnimResId);
    }

    /**
     * The given resource plays on the incoming activity while the outgoing one fades out.
     */
    public static void overrideExitAnimation(Activity activity, int exitAnimResId) {
        activity.overridePendingTransition(exitAnimResId, android.R.anim.fade_out);
    }

    /**
     * 动画translationX
     *
     * @param view     View
     * @param from     FLOAT
     * @param to       FLOAT
     * @param duration int
     * @param listener SimpleAnimatorListener
     */
    public static void animateTranslationX(View view, float from, float to, int duration,
                                           SimpleAnimatorListener listener) {
        // clearAnimation stops a view animation on the view before the property animator starts. A
        // null listener is allowed and simply not added.
        view.clearAnimation();
        ObjectAnimator translateAnimate = ObjectAnimator.ofFloat(view, "translationX", from, to);
        translateAnimate.setDuration(duration);
        if (listener != null) {
            translateAnimate.addListener(listener);
        }
        translateAnimate.start();
    }


    public static void animateWithResource(View view, int animResId, SimpleAnimatorListener listener) {
        view.clearAnimation();
        // The resource is inflated as an animator and bound to the view with setTarget, so the XML
        // needs no target of its own.
        Animator animator = AnimatorInflater.loadAnimator(view.getContext(), animResId);
        animator.setTarget(view);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
