/*
 * Provides the shared dispatch path for JavaScript bridge objects. Subclasses expose
 * @JavascriptInterface methods that pass the page's raw JSON string to handler, which registers
 * the target plugin with the webapp's plugin manager and gets back an index. subHandler wraps the
 * string in an H5CallContent tagged with that index and posts it to the activity's UI thread,
 * where the call is logged and passed to the plugin manager. commonApiHandler is a second path
 * that reads the API name from the payload itself. Exceptions inside the posted task are caught
 * and logged, so they never reach the page.
 */
package com.qualerel.go.module.webapp.core.jsinterface;

import android.text.TextUtils;

import com.qualerel.go.module.webapp.core.entity.base.BaseParamsObject;
import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.log.LogCatManger;
import com.qualerel.go.module.webapp.core.log.LogMessage;
import com.qualerel.go.module.webapp.core.plugin.base.IWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.core.utils.js.EJsInterfaceApi;
import com.qualerel.utils.LogUtils;

/**
 * JavaScript 接口对象基类
 */
public abstract class BaseJsInterface {

    protected WebappContext iWebapp;
    protected EJsInterfaceApi jsInterfaceApi;

    public BaseJsInterface(WebappContext iWebapp, EJsInterfaceApi jsInterfaceApi) {
        this.iWebapp = iWebapp;
        this.jsInterfaceApi = jsInterfaceApi;
    }

    /**
     * Builds the call content on the bridge's calling thread, then leaves logging and dispatch to
     * the UI thread. The method returns before the plugin runs, so the page receives results only
     * through plugin callbacks and never as a return value.
     */
    private void subHandler(final String callLabel, final String callContent, final int index) {

        final H5CallContent h5CallContent = H5CallContent.createH5CallContent(jsInterfaceApi, callLabel, callContent).setPluginIndex(index);

        iWebapp.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String jsApiName = null;
                try {
                    LogCatManger.getInstance().dispatchLog(iWebapp, new LogMessage(LogCatManger.ELogType._h5_call, h5CallContent.jsApiName, h5CallContent.formatString, null));
                    // jsApiName is captured before dispatch so the error log below can name the
                    // API even when the plugin throws.
                    jsApiName = h5CallContent.jsApiName;
                    iWebapp.getPluginManager().subHandler(iWebapp, h5CallContent);
                } catch (Exception e) {
                    String message = e != null && !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "empty e";
                    LogUtils.error("wrn error h5 call content", "jsApiName=" + jsApiName + " " + message);
                }
            }
        });
    }

    protected void commonApiHandler(final String callContent) {

        final H5CallContent h5CallContent = H5CallContent.createH5CallContent(jsInterfaceApi, "common_api", callContent);

        iWebapp.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String jsApiName = null;
                try {
                    LogCatManger.getInstance().dispatchLog(iWebapp, new LogMessage(LogCatManger.ELogType._h5_call, h5CallContent.jsApiName, h5CallContent.formatString, null));
                    jsApiName = h5CallContent.jsApiName;
                    // Parses the payload as BaseParamsObject and replaces the fixed "common_api"
                    // label with its apiName, so routing uses the name carried in the payload
                    // instead of the label.
                    H5CallTObject h5CallContentObject = h5CallContent.getH5CallContentObject(BaseParamsObject.class);
                    h5CallContent.jsApiName = h5CallContentObject.apiName;
                    iWebapp.getPluginManager().callWebappPluginImpl(iWebapp, h5CallContent);
                } catch (Exception e) {
                    String message = e != null && !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "empty e";
                    LogUtils.error("wrn error h5 call content", "jsApiName=" + jsApiName + " " + message);
                }
            }
        });
    }

    protected void handler(final String callContent, Class<? extends IWebappPlugin> pluginClass) {
        // Index 3 is expected to be the @JavascriptInterface method that called this overload
        // directly, so its name, for example "app_locate", becomes the call label. Calling through
        // any intermediate helper shifts the frame and picks up the wrong name.
        String apiName = Thread.currentThread().getStackTrace()[3].getMethodName();// 必须直接调用
        handler(apiName, callContent, pluginClass);
    }

    protected void handler(final String callContent, final String pluginName) {
        String apiName = Thread.currentThread().getStackTrace()[3].getMethodName();// 必须直接调用
        handler(apiName, callContent, pluginName);
    }

    protected void handler(String callLabel, final String callContent, Class<? extends IWebappPlugin> pluginClass) {

        // 添加插件信息
        int index = iWebapp.getPluginManager().setWebappPlugin(pluginClass);
        subHandler(callLabel, callContent, index);
    }

    protected void handler(String callLabel, final String callContent, String pluginName) {

        int index = iWebapp.getPluginManager().setWebappPlugin(pluginName);
        subHandler(callLabel, callContent, index);
    }
}
