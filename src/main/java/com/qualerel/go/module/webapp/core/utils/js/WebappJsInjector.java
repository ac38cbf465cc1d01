/*
 * Registers the native JavaScript bridges on a page just before it loads, as a PageLoadListener
 * whose onPreLoadUrl is the entry point. For an http or file URL accepted by
 * UrlChecker.shouldWarnUrl, it creates one object per bridge and adds each to the controller state
 * under its name. This happens at most once per injector instance. Afterwards it may start a
 * background check task over fixed URLs, which a static flag limits to at most one start per
 * process.
 */
package com.qualerel.go.module.webapp.core.utils.js;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.module.webapp.core.webview.PageLoadListener;
import com.qualerel.go.module.webapp.core.jsinterface.WebViewJavaScript;
import com.qualerel.go.module.webapp.core.jsinterface.WebappDateTime;
import com.qualerel.go.module.webapp.core.jsinterface.WebappMap;
import com.qualerel.go.module.webapp.core.jsinterface.WebappNavBar;
import com.qualerel.go.module.webapp.core.jsinterface.WebappPay;
import com.qualerel.go.module.webapp.core.jsinterface.WebappProject;
import com.qualerel.go.module.webapp.core.jsinterface.WebappTest;
import com.qualerel.go.module.webapp.core.jsinterface.WebappUser;
import com.qualerel.go.module.webapp.core.jsinterface.WebappUtils;
import com.qualerel.go.module.webapp.core.jsinterface.WebappWeb;
import com.qualerel.go.module.webapp.core.utils.IisCheckTask;
import com.qualerel.go.module.webapp.core.utils.UrlChecker;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.utils.LogUtils;

/**
 * 提供WEBVIEW JS原生接口注入处理
 **/
@NBSInstrumented
public class WebappJsInjector extends PageLoadListener {
    /**
     * Per-instance flag; once true, later onPreLoadUrl calls never re-create or re-add the
     * bridges.
     */
    private boolean jsInjected = false;
    /**
     * Static, so every injector in the process shares it. prefetchIis starts its task only while
     * this is false, and sets it before starting.
     */
    private static boolean iisPrefetched = true;
    protected WebappContext container;

    /**
     * The bridge objects are kept in fields, so the injector holds references to them for as long
     * as it lives.
     */
    private WebappNavBar navBar;
    private WebappUtils utils;
    private WebappMap map;
    private WebappUser user;
    private WebappWeb web;
    private WebappDateTime dateTime;
    private WebappPay pay;
    private WebappProject project;
    private WebappTest test;
    private WebViewJavaScript androidBridge;

    public WebappJsInjector(WebappContext ctx) {
        this.container = ctx;
    }

    /**
     * The flag flips before the task is created, so a failed start is not retried, and any
     * exception is swallowed. The instanceof branch sends AsyncTask instances through the
     * instrumentation library's execute wrapper.
     */
    private void prefetchIis() {
        try {
            if (!iisPrefetched) {
                iisPrefetched = true;
                IisCheckTask task = new IisCheckTask();
                String[] urls = new String[]{
                        "https://m.travel.example/iis.aspx",
                        "https://app.travel.example/iis.aspx",
                        "https://appnew.travel.example/iis.aspx",
                        "https://www.travel.example/iis.aspx"
                };
                if (task instanceof AsyncTask) {
                    NBSAsyncTaskInstrumentation.execute((AsyncTask) task, urls);
                } else {
                    task.execute(urls);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * All four conditions must hold: a non-empty URL, an http, https or file prefix, no earlier
     * injection, and acceptance by shouldWarnUrl. Only after they pass is a null context or
     * controller state treated as fatal with a RuntimeException; otherwise the method just
     * returns.
     */
    private void injectJsBridges(WebappContext iWebapp, String url) {
        if (!TextUtils.isEmpty(url)
                && (url.startsWith("http") || url.startsWith("file"))
                && !jsInjected
                && UrlChecker.shouldWarnUrl(url)) {

            if (iWebapp != null && iWebapp.getControllerState() != null) {
                jsInjected = true;
                LogUtils.error("wrn inject js", "true");
                // Each bridge receives its EJsInterfaceApi constant, while the registration names
                // below are literals that match those constants' names.
                navBar = new WebappNavBar(iWebapp, EJsInterfaceApi._js_bar);
                utils = new WebappUtils(iWebapp, EJsInterfaceApi._js_util);
                map = new WebappMap(iWebapp, EJsInterfaceApi._js_map);
                user = new WebappUser(iWebapp, EJsInterfaceApi._js_user);
                web = new WebappWeb(iWebapp, EJsInterfaceApi._js_web);
                dateTime = new WebappDateTime(iWebapp, EJsInterfaceApi._js_datetime);
                pay = new WebappPay(iWebapp, EJsInterfaceApi._js_pay);
                project = new WebappProject(iWebapp, EJsInterfaceApi._js_project);
                test = new WebappTest(iWebapp, EJsInterfaceApi._js_test);
                androidBridge = new WebViewJavaScript(iWebapp, EJsInterfaceApi._js_android);

                iWebapp.getControllerState().addJavascriptInterface(navBar, "_tc_ntv_bar");
                iWebapp.getControllerState().addJavascriptInterface(utils, "_tc_ntv_util");
                iWebapp.getControllerState().addJavascriptInterface(map, "_tc_ntv_map");
                iWebapp.getControllerState().addJavascriptInterface(user, "_tc_ntv_user");
                iWebapp.getControllerState().addJavascriptInterface(web, "_tc_ntv_web");
                iWebapp.getControllerState().addJavascriptInterface(dateTime, "_tc_ntv_datetime");
                iWebapp.getControllerState().addJavascriptInterface(pay, "_tc_ntv_pay");
                iWebapp.getControllerState().addJavascriptInterface(project, "_tc_ntv_project");
                iWebapp.getControllerState().addJavascriptInterface(androidBridge, "Android");
                iWebapp.getControllerState().addJavascriptInterface(test, "_tc_ntv_test");
            } else {
                throw new RuntimeException("iWebapp or WebView is null!");
            }
        }
    }

    /**
     * Order matters: the superclass runs first, then injection, then the prefetch. An exception
     * from injectJsBridges skips the prefetch for that call.
     */
    @Override
    public void onPreLoadUrl(WebappContext wctx, String url) {
        super.onPreLoadUrl(wctx, url);
        injectJsBridges(wctx, url);
        prefetchIis();
    }
}
