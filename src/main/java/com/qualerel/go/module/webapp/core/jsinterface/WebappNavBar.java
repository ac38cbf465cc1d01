/*
 * Maps title-bar and WebView history requests from the page onto navbar plugins. Each method only
 * forwards the JSON string with a plugin class. Plugin registration happens at once on the bridge
 * thread, while the plugin itself runs later on the UI thread, so nothing a method does is visible
 * to the page when the call returns.
 */
package com.qualerel.go.module.webapp.core.jsinterface;

import android.webkit.JavascriptInterface;

import com.qualerel.go.module.webapp.core.plugin.navbar.SetNavBarPlugin;
import com.qualerel.go.module.webapp.core.plugin.navbar.SetWebViewBackPlugin;
import com.qualerel.go.module.webapp.core.plugin.navbar.SetWebViewForwardPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.core.utils.js.EJsInterfaceApi;
import com.qualerel.go.module.webapp.plugin.navbar.SetNavBarHiddenPlugin;
import com.qualerel.go.module.webapp.plugin.navbar.ShareInfoFromH5Plugin;

/**
 * 页面Title相关接口
 */
public class WebappNavBar extends BaseJsInterface {

    public WebappNavBar(WebappContext iWebapp, EJsInterfaceApi jsInterfaceApi) {
        super(iWebapp, jsInterfaceApi);
    }

    /**
     * 设置左右按钮
     *
     * @param callContent H5传递参数: {
     *                    "left_text": "",      //左Item文本
     *                    "left_image": "",     //左Item图片
     *                    "left_tag": "",       //左Item标记
     *                    "right_text": "",     //右Item文本
     *                    "right_image": "",    //右Item图片
     *                    "right_tag": ""       //右Item标记
     *                    }
     *                    H5回调参数: {
     *                    "tag": "left,right"   //返回标记
     *                    }
     */
    @JavascriptInterface
    public void set_navbar(String callContent) {
        // Button taps are reported back with the tag supplied here, so left_tag and right_tag must
        // be values the page itself recognises.
        handler(callContent, SetNavBarPlugin.class);
    }

    /**
     * 设置标题栏是否显示与返回按钮
     *
     * @param callContent H5传递参数: {
     *                    "status" :  int  //1：visible  0：hidden
     *                    }
     */
    @JavascriptInterface
    public void set_navbar_hidden(String callContent) {
        // Forwarded as-is; only SetNavBarHiddenPlugin interprets the status value.
        handler(callContent, SetNavBarHiddenPlugin.class);
    }

    /**
     * 设置webview是否显示返回与前进按钮
     * 关于预加载，应充分考虑方法的调用次序，并考虑是webview 切换loadUrl方法的调用方式后的代码调用顺序
     *
     * @param callContent H5传递参数: {
     *                    "method" :  string  //get：获取webview是否有前进或后退记录 single_close：关闭当前webview
     *                    }
     *                    H5回调参数：{
     *                    "left_text": bool, //-1:默认值，MessageName:MW_REDISKEY_NOT_FOUND || MessageName:MW_EXCEPTION ,0:没有记录，1：有记录
     *                    "right_text": bool //-1:默认值，MessageName:MW_REDISKEY_NOT_FOUND || MessageName:MW_EXCEPTION ,0:没有记录，1：有记录
     *                    }
     */
    @JavascriptInterface
    public void set_webview_back(String callContent) {
        // Back and forward take the same documented payload but go to separate plugins under
        // separate labels. The method called alone decides which direction is handled.
        handler(callContent, SetWebViewBackPlugin.class);
    }

    /**
     * 设置webview是否显示返回与前进按钮
     *
     * @param callContent H5传递参数: {
     *                    "method" :  string  //get：获取webview是否有前进或后退记录
     *                    }
     *                    H5回调参数：{
     *                    "left_text": bool, //-1:默认值，MessageName:MW_REDISKEY_NOT_FOUND || MessageName:MW_EXCEPTION ,0:没有记录，1：有记录
     *                    "right_text": bool //-1:默认值，MessageName:MW_REDISKEY_NOT_FOUND || MessageName:MW_EXCEPTION ,0:没有记录，1：有记录
     *                    }
     */
    @JavascriptInterface
    public void set_webview_forward(String callContent) {
        // The label is "set_webview_forward"; its documented methods include only get, unlike the
        // back variant.
        handler(callContent, SetWebViewForwardPlugin.class);
    }

    /**
     * 分享信息获取接口
     *
     * @param callContent H5传递参数: {
     *                    "share_title": "",    //分享标题
     *                    "share_img": "",      //分享图片
     *                    "share_desc": "",     //分享语
     *                    "share_url": ""       //分享链接
     *                    }
     */
    @JavascriptInterface
    public void shareInfoFromH5(String callContent) {
        // Share fields sent in one object reach ShareInfoFromH5Plugin. The per-field setters in
        // WebViewJavaScript instead update the share object directly and synchronously.
        handler(callContent, ShareInfoFromH5Plugin.class);
    }

}
