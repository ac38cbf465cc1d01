/*
 * Contract for every routed action: it receives the caller's context arguments, the resolved
 * request and a callback for reporting results.
 */
package com.qualerel.urlroute.core.action;

import com.qualerel.urlroute.core.args.EventArgs;
import com.qualerel.urlroute.core.request.RouteRequest;
import com.qualerel.urlroute.result.ResultCallback;

/**
 * route-bridge的Action约束
 */
public interface RouteAction {
	void actEvent(EventArgs args, RouteRequest request, ResultCallback callback);
}
