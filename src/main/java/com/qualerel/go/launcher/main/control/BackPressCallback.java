/*
 * Adapts an Activity to BackPressListener by forwarding each onBackPressed call to that activity's
 * own onBackPressed; instances are made only through create.
 */
package com.qualerel.go.launcher.main.control;

import android.app.Activity;

import com.qualerel.go.module.update.BackPressListener;

final class BackPressCallback implements BackPressListener {
	private final Activity activity;

	static BackPressListener create(Activity activity) {
		return new BackPressCallback(activity);
	}

	private BackPressCallback(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackPressed() {
		activity.onBackPressed();
	}
}
