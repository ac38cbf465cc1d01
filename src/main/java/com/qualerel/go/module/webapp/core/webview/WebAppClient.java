/*
 * Puts in one interface the page callbacks that Android splits between WebViewClient and
 * WebChromeClient, with the same parameter lists, so one implementation can answer a WebView's
 * navigation, request interception, progress, title, error and SSL events.
 */
package com.qualerel.go.module.webapp.core.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * WebView 客户端事件（WebViewClient 与 WebChromeClient 合并）
 */
public interface WebAppClient {

    boolean shouldOverrideUrlLoading(WebView view, String url);

    WebResourceResponse shouldInterceptRequest(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onProgressChanged(WebView view, int newProgress);

    void onReceivedTitle(WebView view, String title);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);
}
