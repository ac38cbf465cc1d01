/*
 * Exposes simple synchronous bridge methods that, unlike the plugin-based interfaces, run directly
 * on the bridge thread and apply or return their result at once. Some return values to the page
 * straight away, such as one-shot shared values and the server time delta. Others write share
 * details onto the webapp's share object or pass page source to the controller's listener.
 */
package com.qualerel.go.module.webapp.core.jsinterface;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.qualerel.go.module.webapp.core.WebappRegistry;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.core.utils.js.EJsInterfaceApi;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.app.AppInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript 接口对象
 */
@NBSInstrumented
public class WebViewJavaScript extends BaseJsInterface {

    public WebViewJavaScript(WebappContext iWebapp, EJsInterfaceApi jsInterfaceApi) {
        super(iWebapp, jsInterfaceApi);
    }

    /**
     * 读取并移除缓存
     *
     * @param key 缓存key
     * @return 缓存值
     */
    @JavascriptInterface
    public String getCacheByKey(String key) {
        // Reading and then removing makes each key one-shot: a second call with the same key gets
        // whatever the registry returns for a missing key. The cast assumes a String was stored.
        String tempValue = (String) WebappRegistry.getShared(key);
        WebappRegistry.removeShared(key);
        return tempValue;
    }

    /**
     * 获取与服务器时间差，用于校正
     */
    @JavascriptInterface
    public String getCorrectLocalTime() {
        JSONObject respObject = new JSONObject();
        try {
            // If put throws, the object stays empty and the page receives "{}".
            respObject.put("delta", AppInfo.getInstance().getTimeDelta());
        } catch (JSONException e) {
            ExceptionLogger.printStackTrace(e);
        }
        // The JSONObject branch is the one taken, so serialisation goes through the
        // instrumentation helper.
        return !(respObject instanceof JSONObject) ? respObject.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) respObject);
    }

    @JavascriptInterface
    public String getDataFromAndroid() {
        return "{}";
    }

    @JavascriptInterface
    public void notifyVideoEnd() {
        LogUtils.debug("wrn video", "GOT IT");
    }

    /**
     * 设置分享描述
     *
     * @param title 分享描述
     */
    @JavascriptInterface
    public void setTcsharedesc(String title) {
        iWebapp.getShare().setTcsharedesc(title);
    }

    @JavascriptInterface
    public void setTcshareimg(String imgUrl) {
        iWebapp.getShare().setTcshareimg(imgUrl);
    }

    /**
     * 设置分享文案
     *
     * @param text 分享文案
     */
    @JavascriptInterface
    public void setTcsharetext(String text) {
        iWebapp.getShare().setTcsharetext(text);
    }

    /**
     * 设置分享链接
     *
     * @param url 分享链接
     */
    @JavascriptInterface
    public void setTcshareurl(String url) {
        iWebapp.getShare().setTcshareurl(url);
    }

    /**
     * 显示源代码
     *
     * @param html 源代码
     */
    @JavascriptInterface
    public void showSource(String html) {
        // Null or empty HTML is dropped, so the listener only ever receives non-empty content.
        if (!TextUtils.isEmpty(html)) {
            iWebapp.getController().getCallListener().handleResponse(html);
        }
    }
}
