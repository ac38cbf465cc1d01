/*
 * A route action that finishes the Activity it runs in, and does nothing when the context is not
 * an Activity or that Activity is already finishing.
 */
package com.qualerel.go.module.common;

import android.app.Activity;
import android.content.Context;

import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.request.RouteRequest;

/**
 * 结束当前Activity的target.
 */

public class CloseTarget extends ContextAction {

    @Override
    public void actEvent(Context context, RouteRequest event) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).finish();
        }
    }
}
