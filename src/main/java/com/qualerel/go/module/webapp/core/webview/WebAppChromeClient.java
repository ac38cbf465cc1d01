/*
 * A WebChromeClient base that keeps the page's WebappContext so that subclasses can reach it from
 * their callbacks.
 */
package com.qualerel.go.module.webapp.core.webview;

import android.webkit.WebChromeClient;

import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;

/**
 * 持有页面上下文的 WebChromeClient
 */
public class WebAppChromeClient extends WebChromeClient {
    protected WebappContext host;

    public WebAppChromeClient(WebappContext host) {
        this.host = host;
    }
}
