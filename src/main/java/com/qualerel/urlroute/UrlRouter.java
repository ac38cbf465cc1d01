/*
 * Routes by parsing a URL string into a RouteUri when open is called, and dispatches with route
 * type 1.
 */
package com.qualerel.urlroute;

import android.text.TextUtils;

import com.qualerel.urlroute.core.RouteUri;
import com.qualerel.urlroute.core.args.EventArgs;

/**
 * 路由分发器实现类 - URL
 */
public class UrlRouter extends BaseRouter {

    private String url;

    /**
     * Computed once in the constructor.
     */
    private final boolean hasUrl;

    UrlRouter(String url) {
        this.url = url;
        hasUrl = !TextUtils.isEmpty(url);
    }

    @Override
    protected int getRouteType() {
        // URL 类型
        return 1;
    }

    @Override
    public void open(EventArgs invoker) {
        if(hasUrl) {
            RouteUri bridgeData = RouteUri.parse(url);
            if (bridgeData.isValid()) {
                dispatch(invoker, bridgeData);
                return;
            }
        }
        // An empty URL, or one that does not parse into a valid route, goes to the global listener
        // together with the raw url.
        Router.globalListener.onMessage(invoker, url);
    }

}
