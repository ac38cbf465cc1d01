/*
 * A fallback router listener that opens an unresolved message in the WebBridge.MAIN page, passing
 * it as the "url" extra, when the message is a network URL.
 */
package com.qualerel.go.initializer.app.route;

import android.os.Bundle;
import android.webkit.URLUtil;

import com.qualerel.go.config.urlbridge.WebBridge;
import com.qualerel.urlroute.Router;
import com.qualerel.urlroute.core.args.EventArgs;
import com.qualerel.urlroute.listener.RouteListener;

/**
 * 路由无法解析的URL：网页地址交给H5容器打开，空地址或其它地址不做处理
 */
public class AppRouteListener implements RouteListener {

    @Override
    public void onMessage(EventArgs args, String message) {
        if (URLUtil.isNetworkUrl(message)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", message);
            // The incoming EventArgs are reused to open the web page route.
            Router.bundleRoute(WebBridge.MAIN).putBundle(bundle).open(args);
        }
    }
}
