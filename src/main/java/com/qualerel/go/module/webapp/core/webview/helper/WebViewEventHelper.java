/*
 * Applies the default override rule for a WebView URL, which here only writes that URL to the
 * "webapp" log.
 */
package com.qualerel.go.module.webapp.core.webview.helper;

import android.webkit.WebView;

import com.qualerel.utils.LogUtils;

/**
 * WebView 跳转的默认规则
 */
public class WebViewEventHelper {

    /**
     * 记录跳转地址，具体跳转由 ResourceInterceptor 处理
     */
    public static void handleDefaultRule(WebView view, String url) {
        LogUtils.info("webapp", "override url:" + url);
    }
}
