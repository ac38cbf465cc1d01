/*
 * Route action that launches the activity named by the request's target, taking an optional
 * request code and intent flags from the request's extras before copying those extras into the
 * intent.
 */
package com.qualerel.urlroute.core.action.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.request.RouteRequest;

/**
 * 启动Activity的Action执行者
 */

public final class ActivityStartAction extends ContextAction {
	@Override
	public void actEvent(Context context, RouteRequest request) {
		Intent intent = new Intent();
		intent.setClassName(context, request.getTarget());
		Bundle extras = request.getBundle();


		// Both keys default to -1, which means no extra flags are added. From an Activity, a
		// negative request code makes startActivityForResult behave like a plain start.
		int requestCode = removeRequestCode(request, -1); // 请求码
		int intentFlags = removeIntentFlag(request, -1);

		// add extra flags if has
		if (intentFlags != -1) {
			intent.addFlags(intentFlags);
		}

		intent.putExtras(extras);
		if (context instanceof Activity) {
			startActivityForResult((Activity) context, intent, requestCode);
		} else {
			// Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
			// non-Activity context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(context, intent);
		}
	}
}
