/*
 * Handles WebView-level requests from the page: returning data to a caller, opening a new URL, and
 * jumping to or setting a WebView mark. All of them forward through the base handler.
 * jump_webview_mark and set_webview_mark share one plugin class and differ only in the
 * stack-derived label that the plugin receives.
 */
package com.qualerel.go.module.webapp.core.jsinterface;

import android.webkit.JavascriptInterface;

import com.qualerel.go.module.webapp.core.plugin.web.DataCallbackPlugin;
import com.qualerel.go.module.webapp.core.plugin.web.OpenNewUrlPlugin;
import com.qualerel.go.module.webapp.core.plugin.web.WebViewMarkPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.core.utils.js.EJsInterfaceApi;

/**
 * WebView 相关
 */
public class WebappWeb extends BaseJsInterface {

    public WebappWeb(WebappContext iWebapp, EJsInterfaceApi jsInterfaceApi) {
        super(iWebapp, jsInterfaceApi);
    }

    /**
     * 回调接口
     *
     * @param callContent H5传递参数: {
     *                    "from_scene": String,    //来源
     *                    "data_json": String      //传递的数据
     *                    }
     *                    H5回调参数: {
     *                    "status": String,       //状态
     *                    "message": String,      //消息
     *                    "from_scene": String    //来源
     *                    }
     */
    @JavascriptInterface
    public void data_callback(String callContent) {
        // The reply returns from_scene, so the page can tie the status to its source.
        handler(callContent, DataCallbackPlugin.class);
    }

    /**
     * 跳转Webview
     *
     * @param callContent H5传递参数: {
     *                    "mark": ""        //来源
     *                    }
     */
    @JavascriptInterface
    public void jump_webview_mark(String callContent) {
        handler(callContent, WebViewMarkPlugin.class);
    }

    /**
     * 显示新页面URL
     *
     * @param callContent H5传递参数: {
     *                    "next_page_url": string //下一跳链接
     *                    "is_onekey_login": boolean //是否自动登录
     *                    "open_is_newpage": int //永远新窗口：2
     *                    }
     */
    @JavascriptInterface
    public void open_newurl(String callContent) {
        // According to its parameters, open_is_newpage 2 always opens a new window; only
        // OpenNewUrlPlugin reads the flag.
        handler(callContent, OpenNewUrlPlugin.class);
    }

    /**
     * 设置WebView标识
     *
     * @param callContent H5传递参数: {
     *                    "mark": ""   //来源
     *                    }
     */
    @JavascriptInterface
    public void set_webview_mark(String callContent) {
        // Same plugin as jump_webview_mark; only the label "set_webview_mark" differs.
        handler(callContent, WebViewMarkPlugin.class);
    }
}
