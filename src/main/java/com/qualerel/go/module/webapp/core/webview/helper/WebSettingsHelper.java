/*
 * Static, independent setup steps for a WebView's WebSettings, so a caller picks which ones to
 * apply: scripts and encoding with a rewritten user agent, wide-viewport display, zoom off,
 * default caching, and DOM, database and file storage.
 */
package com.qualerel.go.module.webapp.core.webview.helper;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import com.qualerel.go.module.webapp.core.config.WebappEnvironmentHolder;

/**
 * WebView 设置
 */
public class WebSettingsHelper {

    /**
     * JS、编码，UA 追加客户端标识
     */
    public static void setupBasic(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // The current user agent is passed to WebappEnvironmentHolder, and the string it returns
        // replaces that agent, so a second call feeds the already rewritten agent back in.
        settings.setUserAgentString(WebappEnvironmentHolder.getInstance().getProperty(settings.getUserAgentString()));
    }

    public static void setupDisplay(WebSettings settings) {
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // setMixedContentMode exists only from API 21, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    public static void setupZoom(WebSettings settings) {
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
    }

    public static void setupCache(WebSettings settings, Context context) {
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * DOM storage、数据库及本地文件访问（离线包以 file:// 加载）
     */
    public static void setupStorage(WebSettings settings, Context context) {
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
    }
}
