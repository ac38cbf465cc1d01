/*
 * Plays two-stage rotation animations on a view, each chained through an AnimationListener so the
 * second stage starts when the first ends. Every rotation pivots at the view's horizontal centre
 * and top edge (0.5f, 0f), so the view swings as if hung from its top. Each animation that
 * playMessageIconAnimation or playBounceAnimation builds sets fillAfter, so the view stays at the
 * last stage's final angle. The bounce leaves the view at 45°, which is the angle the message
 * animation starts from.
 */
package com.qualerel.go.launcher.main.control;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;

import com.qualerel.go.R;

public final class MessageIconAnimator {

	public static void playMessageIconAnimation(final Context context, final View view) {
		// The first stage swings from 45° past upright to -15°, overshooting before the second
		// stage settles it.
		RotateAnimation animMessageStart = new RotateAnimation(45, -15, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
		animMessageStart.setFillAfter(true);
		// 60 * (60f / 15) = 60 * 4.0 = 240 ms, then cast to long.
		animMessageStart.setDuration((long) (60 * (60f / 15)));
		animMessageStart.setInterpolator(new AccelerateDecelerateInterpolator());
		animMessageStart.setRepeatCount(0);

		// Starts at -15°, where the first stage stopped, and returns to 0° in 60 ms, giving 300 ms
		// in total.
		final RotateAnimation animMessageEnd = new RotateAnimation(-15, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
		animMessageEnd.setFillAfter(true);
		animMessageEnd.setDuration(60);
		animMessageEnd.setInterpolator(new DecelerateInterpolator());
		animMessageEnd.setRepeatCount(0);
		animMessageEnd.setRepeatMode(Animation.REVERSE);

		animMessageStart.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Clears the filled-after first stage before starting the next, so the second
				// stage's own from-angle of -15° takes over.
				view.clearAnimation();
				view.startAnimation(animMessageEnd);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		// The cast below requires the view to be an AppCompatImageView, or it throws
		// ClassCastException. The icon is swapped at the same time the swing starts.
		view.startAnimation(animMessageStart);
		((android.support.v7.widget.AppCompatImageView) view).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.home_message));

	}

	/**
	 * 播放翻盖动画
	 */
	public static void playBounceAnimation(final View view) {
		// 0° to 70° over 245 ms, then back to 45° over 55 ms, 300 ms in total.
		RotateAnimation rotateAnimStart = new RotateAnimation(0, 70, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
		rotateAnimStart.setFillAfter(true);
		rotateAnimStart.setDuration(245);
		rotateAnimStart.setInterpolator(new AccelerateDecelerateInterpolator());
		rotateAnimStart.setRepeatCount(0);
		rotateAnimStart.setRepeatMode(Animation.RESTART);

		final RotateAnimation rotateAnimEnd = new RotateAnimation(70, 45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
		rotateAnimEnd.setDuration(55);
		rotateAnimEnd.setInterpolator(new DecelerateInterpolator());
		rotateAnimEnd.setRepeatCount(0);
		rotateAnimEnd.setRepeatMode(Animation.REVERSE);
		rotateAnimEnd.setFillAfter(true);

		rotateAnimStart.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Removes the first stage so the second starts cleanly from 70°.
				view.clearAnimation();
				view.startAnimation(rotateAnimEnd);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		view.startAnimation(rotateAnimStart);
	}
}
