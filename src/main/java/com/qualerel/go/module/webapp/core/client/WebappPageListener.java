/*
 * Callbacks raised for one page's navigation, loading progress, errors and title, each given the
 * WebappContext of the page concerned. All methods return void, so implementers are only notified
 * and hand nothing back.
 */
package com.qualerel.go.module.webapp.core.client;

import android.graphics.Bitmap;

import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;

/**
 * 页面事件监听
 */
public interface WebappPageListener {

    void shouldOverrideUrlLoading(WebappContext config, String urlNewString);

    void shouldInterceptRequest(WebappContext config, String urlNewString);

    void onPageStarted(WebappContext config, String url, Bitmap favicon);

    void onPageFinished(WebappContext config, String url);

    void onProgressChanged(WebappContext config, int newProgress);

    void onReceivedError(WebappContext config, int errorCode, String description, String failingUrl);

    void onReceivedTitle(WebappContext config, String title);

    /**
     * http/file 地址交给 WebView 加载前
     */
    void onPreLoadUrl(WebappContext config, String url);
}
