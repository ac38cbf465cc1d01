/*
 * Runs a route request through validation, visibility, action lookup and interceptors, in that
 * order. It stops at the first failing step with code -1 (invalid arguments or request), -2
 * (visibility) or -3 (unknown action type). Only after the interceptor chain completes with 0 does
 * the created RouteAction handle the event and report to the callback.
 */
package com.qualerel.urlroute;

import android.text.TextUtils;

import com.qualerel.urlroute.result.ResultCallback;
import com.qualerel.urlroute.core.action.ActionRegistry;
import com.qualerel.urlroute.core.action.RouteAction;
import com.qualerel.urlroute.core.interceptor.InterceptorCallback;
import com.qualerel.urlroute.core.interceptor.InterceptorRegistry;
import com.qualerel.urlroute.core.args.EventArgs;
import com.qualerel.urlroute.core.request.RouteRequest;
import com.qualerel.urlroute.parse.entity.BridgeEvent;
import com.qualerel.urlroute.validation.Validator;

/**
 * 路由分发处理类
 */
public abstract class RouteInvoker {

    /**
     * 内部统一处理函数
     * @param args 调用参数
     * @param request 创建请求类 {@link RouteRequest }
     * @param callback 结果回调接口 @see {@link ResultCallback}
     * @param type 请求类型：1 URL，2 Bundle
     */
    static void invoke(EventArgs args, RouteRequest request, ResultCallback callback, int type) {
        if(!Validator.isAllValid(args)) {
            callback.dispatch(-1, "Invoker is invalid !");
            return;
        }
        if(!Validator.isAllValid(request)) {
            callback.dispatch(-1, "BridgeData or BridgeEvent is invalid !");
            return;
        }
        final BridgeEvent event = request.getEvent();
        // 是否跳转
        if(!isVisible(type, event)) {
            callback.dispatch(-2, "Ensure the visibility is correctly !");
            return;
        }
        // 是否为有效类型
        String action = event.getActionType();
        if(!ActionRegistry.hasAction(action)) {
            callback.dispatch(-3, "ActionType is invalid !");
            return;
        }
        // 创建Action
        final RouteAction routeAction = ActionRegistry.createAction(action);
        // 拦截器后处理
        InterceptorRegistry.getInstance().createChain(args, request, new InterceptorCallback() {

            @Override
            public void onComplete(int errorCode) {
                // For any nonzero code, nothing is dispatched to the callback here.
                if(errorCode == 0) {
                    // 派发处理事件
                    routeAction.actEvent(args, request, callback);
                }
            }
        }).proceed();
    }

    /**
     * 请求类型是否满足path上设置的visibility，未设置时均允许
     * @param type     请求类型
     * @param bridge   Path参数
     * @return         是否跳转
     */
    private static boolean isVisible(int type, final BridgeEvent bridge) {
        boolean skip = true;
        String visibility = bridge.getVisibility();
        if (!TextUtils.isEmpty(visibility)) {

            // Used when visibility is not a number: 3 sets both bits, so both URL (1) and Bundle
            // (2) requests are allowed.
            int expectType = 3;
            try {
                expectType = Integer.parseInt(visibility);

            } catch (NumberFormatException ignored) {
            }

            // Visibility is a bitmask of allowed types. For example, "1" with a Bundle request
            // gives 1 & 2 = 0, so the request is blocked, while "3" & 2 = 2 lets it through.
            if ((expectType & type) <= 0) {
                skip = false;
            }
        }
        return skip;
    }
}
