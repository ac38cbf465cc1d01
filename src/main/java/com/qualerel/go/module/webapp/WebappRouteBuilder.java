/*
 * Builds a route URL string from a RouteUri based on WebBridge.HY. A caller uses create, chains
 * withId and withRoute to add parameters to that one RouteUri, then calls build.
 */
package com.qualerel.go.module.webapp;

import com.qualerel.go.config.urlbridge.WebBridge;
import com.qualerel.urlroute.core.RouteUri;

public class WebappRouteBuilder {
    /**
     * Each builder owns its own RouteUri, created in the constructor, so parameters never leak
     * between builders.
     */
    private final RouteUri bridge;

    private WebappRouteBuilder() {
        bridge = RouteUri.fromRoute(WebBridge.HY);
    }

    public static WebappRouteBuilder create() {
        return new WebappRouteBuilder();
    }

    public WebappRouteBuilder withId(int id) {
        bridge.putParam("id", String.valueOf(id));
        return this;
    }

    public WebappRouteBuilder withRoute(String route) {
        // The route is added with putEncodedParam, while withId uses putParam.
        bridge.putEncodedParam("route", route);
        return this;
    }

    public String build() {
        return bridge.toUrlString();
    }
}
