/*
 * Opens the score detail screen from a route request; the needPush extra decides whether the
 * launch intent gets FLAG_ACTIVITY_SINGLE_TOP.
 */
package com.qualerel.go.action;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qualerel.go.launcher.ui.activity.ScoreDetailActivity;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.request.RouteRequest;

/**
 * 积分明细
 */
public final class ScoreDetailAction extends ContextAction {
	@Override
	public void actEvent(Context context, RouteRequest parameter) {
		String needPush = parameter.getExtra("needPush");
		Intent intent = new Intent(context, ScoreDetailActivity.class);
		// Any value other than "1", including a missing extra, adds SINGLE_TOP, so an instance
		// already on top of the task is reused.
		if (!TextUtils.equals(needPush, "1")) {
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		}
		context.startActivity(intent);
	}
}
