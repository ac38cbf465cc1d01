/*
 * Base for routers that turn a route into a RouteRequest and hand it to RouteInvoker, together
 * with a route type that each subclass supplies. Subclasses implement open to build or parse a
 * RouteUri and then call dispatch. start is a shortcut that wraps a context in EventArgs. Results
 * pass through innerListener, which logs errors when Router.debug is set and then forwards them to
 * the callback given to callback(), if one was set.
 */
package com.qualerel.urlroute;

import android.content.Context;

import com.qualerel.urlroute.result.ResultCallback;
import com.qualerel.urlroute.core.RouteUri;
import com.qualerel.urlroute.core.args.EventArgs;
import com.qualerel.urlroute.core.request.RouteRequest;
import com.qualerel.utils.LogUtils;

/**
 * 路由分发器基类
 */
public abstract class BaseRouter {

    private ResultCallback listener;

    protected BaseRouter() {}

    /**
     * 路由类型
     * @return 类型：URL/Bundle
     */
    protected abstract int getRouteType();

    /**
     * 路由结果回调
     * @param listener 结果回调接口
     * @return BaseRouter
     */
    public BaseRouter callback(ResultCallback listener) {
        this.listener = listener;
        // Returns this, so callback can be chained before start.
        return this;
    }

    /**
     * 以 context 创建调用参数并分发
     * @param context context
     */
    public void start(Context context) {
        // Creates the arguments with the context and an empty extra-argument array.
        open(EventArgs.create(context, new Object[0]));
    }

    /**
     * path匹配请求
     * @param invoker 必要的参数
     */
    public abstract void open(EventArgs invoker);

    /**
     * path分发请求
     * @param invoker 必要的参数
     * @param bridgeData path
     */
    protected void dispatch(EventArgs invoker, RouteUri bridgeData) {
        RouteInvoker.invoke(invoker, RouteRequest.create(bridgeData), innerListener, getRouteType());
    }

    /**
     * 1.内部处理结果
     * 2.转发调用方
     */
    private final ResultCallback innerListener = new ResultCallback() {

        @Override
        public void onError(int errorCode, String errorMsg) {
            if(Router.debug) {
                LogUtils.errorFormat("Router", "Router Error [%d] - %s", errorCode, errorMsg);
            }
            if(listener != null) {
                listener.onError(errorCode, errorMsg);
            }
        }

        @Override
        public void onSuccess(Object result) {
            if(listener != null) {
                listener.onSuccess(result);
            }
        }

    };

}
