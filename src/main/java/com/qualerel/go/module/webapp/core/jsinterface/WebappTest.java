/*
 * Exercises each dispatch route of the base class against TestWebappPlugin. The routes are an
 * explicit label, a stack-derived label, plugin lookup by class-name string, and the common-api
 * path where the payload names the API.
 */
package com.qualerel.go.module.webapp.core.jsinterface;

import android.webkit.JavascriptInterface;

import com.qualerel.go.module.webapp.core.plugin.utils.TestWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.core.utils.js.EJsInterfaceApi;

/**
 * 测试API
 */
public class WebappTest extends BaseJsInterface {

    public WebappTest(WebappContext iWebapp, EJsInterfaceApi jsInterfaceApi) {
        super(iWebapp, jsInterfaceApi);
    }

    /**
     * 测试插件类API调用
     *
     * @param callContent H5传递参数: {}
     *                    H5回调参数: {
     *                    "obj": {
     *                    "key",   //key
     *                    "value",  //value
     *                    }
     *                    }
     */
    @JavascriptInterface
    public void api_test(String callContent) {
        // Passes the label explicitly, so it does not depend on call depth; the value equals what
        // the stack lookup would give.
        handler("api_test", callContent, TestWebappPlugin.class);
    }

    /**
     * 测试插件类API调用
     *
     * @param callContent H5传递参数: {}
     *                    H5回调参数: {
     *                    "obj": {
     *                    "key",   //key
     *                    "value",  //value
     *                    }
     *                    }
     */
    @JavascriptInterface
    public void api_test2(String callContent) {
        // The label comes from the stack frame, giving "api_test2" for the same plugin.
        handler(callContent, TestWebappPlugin.class);
    }

    /**
     * 测试插件类API调用
     *
     * @param callContent H5传递参数: {}
     *                    H5回调参数: {
     *                    "obj": {
     *                    "key",   //key
     *                    "value",  //value
     *                    }
     *                    }
     */
    @JavascriptInterface
    public void api_test3(String callContent) {
        // Resolves the plugin by its fully qualified name through the String overload of
        // setWebappPlugin. A renamed or moved class therefore breaks this route without any
        // compile error.
        handler(callContent, "com.qualerel.go.module.webapp.core.plugin.utils.TestWebappPlugin");
    }

    /**
     * 测试插件类API调用
     *
     * @param callContent H5传递参数: {
     *                    "api_name": string, // 调用api名
     *                    }
     */
    @JavascriptInterface
    public void test_common_api(String callContent) {
        // The label is fixed to "common_api" and is then replaced by the API name parsed from the
        // payload.
        commonApiHandler(callContent);
    }

}
