/*
 * Route action that closes the calling screen, finishing the context only when it is an Activity
 * that is not already finishing; otherwise it does nothing.
 */
package com.qualerel.urlroute.core.action.impl;

import android.app.Activity;
import android.content.Context;

import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.request.RouteRequest;

/**
 * 事件关闭Activity的Action执行者
 */

public final class ActivityFinishAction extends ContextAction {
	@Override
	public void actEvent(Context context, RouteRequest request) {
		if (context instanceof Activity && !((Activity) context).isFinishing()) {
			((Activity) context).finish();
		}
	}
}
