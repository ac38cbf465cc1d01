/*
 * Starts the configured webapp Activity class from another Activity, passing a WebViewBundle under
 * the "webViewBundle" extra. openWebView and openWebViewWithParams funnel into
 * openWebViewWithOptions, which builds the bundle through buildBundle and starts for a result.
 * openMarkWebView builds its bundle from the mark's jumpUrl and may finish the caller.
 * startWebViewForResult sends a ready-made bundle.
 */
package com.qualerel.go.module.webapp.core.utils.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qualerel.go.module.webapp.core.bundle.WebViewBundle;
import com.qualerel.go.module.webapp.core.config.WebappEnvironmentHolder;
import com.qualerel.go.module.webapp.core.entity.web.params.WebViewMarkParamsObject;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;

import java.util.HashMap;

public class WebappLauncher {

    public static WebappContext asWebappContext(Object obj) {
        // Null or any object not implementing WebappContext yields null, so callers must
        // null-check the result.
        if (obj instanceof WebappContext) {
            return (WebappContext) obj;
        }
        return null;
    }

    /**
     * 根据H5请求跳转到目标URL
     *
     * @param webView
     * @param mark
     */
    public static void openMarkWebView(Activity webView, WebViewMarkParamsObject mark) {
        if (mark == null) {
            return;
        }

        String linkUrl = mark.jumpUrl;
        // An empty map makes buildBundle skip every option lookup, so the bundle carries only the
        // jump URL, with a null title.
        HashMap<String, String> params = new HashMap<String, String>();

        WebViewBundle bundle = buildBundle(webView, linkUrl, null, params);

        Intent intent = new Intent(webView, WebappEnvironmentHolder.getInstance().getActivityClass());
        // CLEAR_TOP together with SINGLE_TOP makes Android reuse an existing instance in the task,
        // finishing those above it, and deliver this intent to its onNewIntent instead of creating
        // a copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        intent.putExtra("webViewBundle", bundle);
        // The flag is stored as the string "true", not a boolean, so it must be read back as a
        // String extra.
        intent.putExtra("call_webview_mark", "true");
        intent.putExtra("call_webview_obj", mark);
        webView.startActivity(intent);

        // The caller finishes only if the environment allows it for this Activity, and only after
        // the new one has been started.
        if (WebappEnvironmentHolder.getInstance().isActivityAllowed(webView)) {
            webView.finish();
        }
    }

    /**
     * 根据H5请求跳转到目标URL
     *
     * @param webView
     * @param bundle
     * @param requestCode
     */
    public static void startWebViewForResult(Activity webView, WebViewBundle bundle, int requestCode) {
        // The given bundle goes in unchanged, with no URL check and no flags, unlike
        // openMarkWebView.
        Intent intent = new Intent(webView, WebappEnvironmentHolder.getInstance().getActivityClass());
        intent.putExtra("webViewBundle", bundle);
        webView.startActivityForResult(intent, requestCode);
    }

    /**
     * 根据H5请求跳转到目标URL
     *
     * @param webView
     * @param linkUrl
     * @param requestCode
     * @param title
     */
    public static void openWebView(Activity webView, String linkUrl, int requestCode, String title) {
        openWebViewWithParams(webView, linkUrl, requestCode, title, null, null);
    }

    /**
     * 根据H5请求跳转到目标URL
     *
     * @param webView
     * @param linkUrl
     * @param requestCode
     * @param title
     * @param openParams
     * @param requestTag
     */
    public static void openWebViewWithParams(Activity webView, String linkUrl, int requestCode, String title,
                                             String openParams,
                                             String requestTag) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Null openParams or requestTag are stored as null values; buildBundle then skips them,
        // because TextUtils.isEmpty treats null as empty.
        params.put("openParams", openParams);
        params.put("reqTagName", requestTag);

        openWebViewWithOptions(webView, linkUrl, requestCode, title, params);
    }

    /**
     * 根据H5请求跳转到目标URL
     *
     * @param webView
     * @param linkUrl
     * @param requestCode
     * @param title
     * @param optionParams
     */
    public static void openWebViewWithOptions(Activity webView, String linkUrl, int requestCode, String title,
                                              HashMap<String, String> optionParams) {
        // A null or empty linkUrl starts nothing and gives the caller no signal.
        if (!TextUtils.isEmpty(linkUrl)) {
            WebViewBundle bundle = buildBundle(webView, linkUrl, title, optionParams);

            Intent intent = new Intent(webView, WebappEnvironmentHolder.getInstance().getActivityClass());
            intent.putExtra("webViewBundle", bundle);
            webView.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Only the "openParams", "reqTagName" and "tcwvshare" keys are read. Other keys are ignored,
     * and empty values leave those bundle fields at their defaults.
     */
    private static WebViewBundle buildBundle(Context webView, String linkUrl, String title,
                                             HashMap<String, String> optionParams) {

        WebViewBundle bundle = new WebViewBundle();
        bundle.url = linkUrl;
        bundle.title = title;
        bundle.extraParams = null;
        bundle.callbackData = null;

        if (optionParams != null && optionParams.size() > 0) {
            String openParams = optionParams.get("openParams");
            if (!TextUtils.isEmpty(openParams)) {
                bundle.openParams = openParams;
            }

            String requestTag = optionParams.get("reqTagName");
            if (!TextUtils.isEmpty(requestTag)) {
                bundle.requestTag = requestTag;
            }

            String shareToSocial = optionParams.get("tcwvshare");
            if (!TextUtils.isEmpty(shareToSocial)) {
                bundle.shareToSocial = shareToSocial;
            }
        }

        return bundle;
    }
}
