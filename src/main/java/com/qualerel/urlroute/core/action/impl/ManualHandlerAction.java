/*
 * Delegates a route to a handler class named by the rule's target. The class is instantiated
 * reflectively and, as a RouteAction itself, receives the same arguments, request and callback.
 */
package com.qualerel.urlroute.core.action.impl;

import com.qualerel.urlroute.core.action.RouteAction;
import com.qualerel.urlroute.core.args.EventArgs;
import com.qualerel.urlroute.core.request.RouteRequest;
import com.qualerel.urlroute.result.ResultCallback;
import com.qualerel.utils.ReflectUtils;

/**
 * 自定义处理的Action执行者
 */

public final class ManualHandlerAction implements RouteAction {
	@SuppressWarnings("unchecked")
	@Override
	public void actEvent(EventArgs args, RouteRequest request, ResultCallback callback) {
		String target = request.getTarget();
		RouteAction manualHandler = (RouteAction) ReflectUtils.newInstanceSilently(target);
		if (manualHandler == null) {
			// Code -4 tells the caller that no handler instance could be created from the target
			// name.
			callback.dispatch(-4, String.format("Please check the target [%s] if it is right & implements IAction !!", target));
		} else {
			manualHandler.actEvent(args, request, callback);
		}
	}
}
