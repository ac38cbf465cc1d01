/*
 * Gives every page-event callback of WebappPageListener an empty body, so a subclass overrides
 * only the events it needs and inherits no-ops for the rest; each callback receives the page's
 * WebappContext, and nothing here keeps state or needs calls in any order.
 */
package com.qualerel.go.module.webapp.core.webview;

import android.graphics.Bitmap;

import com.qualerel.go.module.webapp.core.client.WebappPageListener;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;

/**
 * 页面事件监听的空实现，按需覆写
 */
public abstract class PageLoadListener implements WebappPageListener {

    @Override
    public void shouldOverrideUrlLoading(WebappContext config, String urlNewString) {
    }

    @Override
    public void shouldInterceptRequest(WebappContext config, String urlNewString) {
    }

    @Override
    public void onPageStarted(WebappContext config, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebappContext config, String url) {
    }

    @Override
    public void onProgressChanged(WebappContext config, int newProgress) {
    }

    @Override
    public void onReceivedError(WebappContext config, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onReceivedTitle(WebappContext config, String title) {
    }

    @Override
    public void onPreLoadUrl(WebappContext config, String url) {
    }
}
