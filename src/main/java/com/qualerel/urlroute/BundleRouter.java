/*
 * Routes to a target described by a RouteConfig, carrying parameters in a Bundle derived from its
 * RouteUri, and dispatches with route type 2.
 */
package com.qualerel.urlroute;

import android.os.Bundle;

import com.qualerel.urlroute.core.RouteUri;
import com.qualerel.urlroute.core.args.EventArgs;

/**
 * 路由分发器实现类 - Bundle
 */
public class BundleRouter extends BaseRouter {

    private final Bundle bundle;
    private final RouteUri bridgeData;

    BundleRouter(RouteConfig config) {
        bridgeData = RouteUri.fromRoute(config);
        bundle = bridgeData.toBundle();
        // The jump code and jump flag default to "-1" until setJumpCode or setJumpFlag overrides
        // them.
        bundle.putString("bridgeJumpCode", "-1");
        bundle.putString("bridgeJumpFlag", "-1");
    }

    @Override
    protected int getRouteType() {
        // Bundle 类型
        return 2;
    }

    /**
     * from页面回调code
     * @param code 回调code
     * @return bundle
     */
    public BundleRouter setJumpCode(int code) {
        bundle.putString("bridgeJumpCode", String.valueOf(code));
        return this;
    }

    /**
     * from页面回调flag
     * @param flag 具体回调的标记
     * @return bundle
     */
    public BundleRouter setJumpFlag(int flag) {
        bundle.putString("bridgeJumpFlag", String.valueOf(flag));
        return this;
    }

    /**
     * Values from other replace existing keys with the same name, including the jump code and jump
     * flag if other carries them.
     */
    public BundleRouter putBundle(Bundle other) {
        if(bundle != null) {
            bundle.putAll(other);
        }
        return this;
    }

    @Override
    public void open(EventArgs args) {
        dispatch(args, bridgeData);
    }

}
