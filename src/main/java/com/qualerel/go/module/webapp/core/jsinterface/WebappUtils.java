/*
 * Collects utility bridge methods. Most forward the JSON string to a plugin through the base
 * handler, which registers the plugin and defers execution to the UI thread. The three tracking
 * methods work differently. They build the call content themselves and call H5TrackActions
 * directly on the bridge thread, with no plugin, no hop to the UI thread, and without the base
 * class's exception logging.
 */
package com.qualerel.go.module.webapp.core.jsinterface;

import android.webkit.JavascriptInterface;

import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.plugin.utils.CheckOnlineEntryPlugin;
import com.qualerel.go.module.webapp.core.plugin.utils.GetDataPlugin;
import com.qualerel.go.module.webapp.core.plugin.utils.GetNetworkTypePlugin;
import com.qualerel.go.module.webapp.core.plugin.utils.GetWebappCachePlugin;
import com.qualerel.go.module.webapp.core.plugin.utils.SetWebappCachePlugin;
import com.qualerel.go.module.webapp.core.plugin.utils.ShowDialogPlugin;
import com.qualerel.go.module.webapp.core.plugin.utils.ShowTipsDialogPlugin;
import com.qualerel.go.module.webapp.core.plugin.utils.ShowToastPlugin;
import com.qualerel.go.module.webapp.core.utils.H5TrackActions;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.core.utils.js.EJsInterfaceApi;
import com.qualerel.go.module.webapp.plugin.utils.CallTelPlugin;
import com.qualerel.go.module.webapp.plugin.utils.SetWebviewInfo;
import com.qualerel.go.module.webapp.plugin.utils.UploadPhotoPlugin;

/**
 * 工具类相关接口
 */
public class WebappUtils extends BaseJsInterface {

    public WebappUtils(WebappContext iWebapp, EJsInterfaceApi jsInterfaceApi) {
        super(iWebapp, jsInterfaceApi);
    }

    /**
     * 进入电话
     *
     * @param callContent H5传递参数: {
     *                    "action": "",         //执行动作 展示确认框：show 取消确认框：cancel
     *                    "tel": ""             //电话号码
     *                    }
     */
    @JavascriptInterface
    public void call_tel(String callContent) {
        // The action field decides whether the confirmation is shown or cancelled; only
        // CallTelPlugin acts on the number itself.
        handler(callContent, CallTelPlugin.class);
    }

    /**
     * 检查客户端接口参数
     *
     * @param callContent H5传递参数: {
     *                    "api_name": ""
     *                    }
     *                    H5回调参数: {
     *                    "has_entry": int
     *                    }
     */
    @JavascriptInterface
    public void check_online_entry(String callContent)
    {
        // Lets the page ask whether an API name has an entry; has_entry arrives through the plugin
        // callback, not as a return value.
        handler(callContent, CheckOnlineEntryPlugin.class);
    }

    /**
     * 根据本地缓存,获取服务器数据
     *
     * @param callContent H5传递参数: {
     *                    "api_name": ""
     *                    }
     */
    @JavascriptInterface
    public void get_data(String callContent)
    {
        // Passes api_name through for GetDataPlugin to resolve under the label "get_data".
        handler(callContent, GetDataPlugin.class);
    }

    /**
     * 获取当前网络类型
     *
     * @param callContent H5传递参数: {
     *                    }
     *                    H5回调参数: {
     *                    "net_type": string //当前客户端使用的网络类型: wifi 2g 3g 4g none
     *                    }
     */
    @JavascriptInterface
    public void get_network_type(String callContent) {
        // Takes an empty object; everything in the reply comes from GetNetworkTypePlugin.
        handler(callContent, GetNetworkTypePlugin.class);
    }

    /**
     * 获取缓存
     *
     * @param callContent H5传递参数: {
     *                    "keys" :  [""]
     *                    }
     *                    H5回调参数：{
     *                    "result": {
     *                    key: value
     *                    }
     *                    }
     */
    @JavascriptInterface
    public void get_webapp_cache(String callContent) {
        // Reads a list of keys in one call and answers with a key-to-value map built by the
        // plugin.
        handler(callContent, GetWebappCachePlugin.class);
    }

    /**
     * 页面事件
     *
     * @param callContent H5传递数据: {
     *                    "category_event" : String // 分类事件
     *                    }
     */
    @JavascriptInterface
    public void set_category_event(String callContent) {
        // Uses its own fixed label instead of the stack lookup and calls the tracker directly on
        // the bridge thread, with no plugin registration.
        H5CallContent h5CallContent = H5CallContent.createH5CallContent(jsInterfaceApi, "set_category_event", callContent);
        H5TrackActions.trackCategoryEvent(iWebapp, h5CallContent.stringFormat());
    }

    /**
     * 事件
     *
     * @param callContent H5传递数据: {
     *                    "events" : String // 事件数据
     *                    }
     */
    @JavascriptInterface
    public void set_event(String callContent) {
        H5CallContent h5CallContent = H5CallContent.createH5CallContent(jsInterfaceApi, "set_event", callContent);
        // Same direct path as set_category_event, with the label "set_event" and trackEvent.
        H5TrackActions.trackEvent(iWebapp, h5CallContent.stringFormat());
    }

    /**
     * 页面事件
     *
     * @param callContent H5传递数据: {
     *                    "events" : String // 页面数据
     *                    }
     */
    @JavascriptInterface
    public void set_page(String callContent) {
        H5CallContent h5CallContent = H5CallContent.createH5CallContent(jsInterfaceApi, "set_page", callContent);
        // Same direct path, labelled "set_page" and ending in trackPage.
        H5TrackActions.trackPage(iWebapp, h5CallContent.stringFormat());
    }

    /**
     * 设置缓存
     *
     * @param callContent 设置缓存: {
     *                    "params": {key, value}
     *                    }
     */
    @JavascriptInterface
    public void set_webapp_cache(String callContent) {
        // The write is handed to the UI thread, so it may still be pending when the page's call
        // returns.
        handler(callContent, SetWebappCachePlugin.class);
    }

    /**
     * 配置WebView信息
     *
     * @param callContent H5传递参数: {
     *                    "cache_model": String // 缓存策略
     *                    }
     */
    @JavascriptInterface
    public void set_webview_info(String callContent) {
        // SetWebviewInfo applies cache_model; this method only forwards it.
        handler(callContent, SetWebviewInfo.class);
    }

    /**
     * 显示对话框
     *
     * @param callContent {
     *                    "type": string, //default; cancel, tel ,banner
     *                    "tel": string, //拨打的电话
     *                    "filename": string //banner展示内容
     *                    }
     */
    @JavascriptInterface
    public void show_dialog(String callContent) {
        // The type field picks the dialog variant; tel and filename matter only to the variants
        // that use them.
        handler(callContent, ShowDialogPlugin.class);
    }

    /**
     * 显示提示对话框
     *
     * @param callContent H5传递参数: {
     *                    "alert_title": String,//弹框标题
     *                    "alert_message": String,//内容
     *                    "ok_button": String,//继续按钮
     *                    "cancel_button": String,//取消按钮
     *                    "ok_redirect_url":String//继续的跳转H5地址
     *                    "is_hide_nav":String//是否要关闭当前webviewActivity("0":不关闭,"1":关闭)
     *                    }
     */
    @JavascriptInterface
    public void show_tips_dialog(String callContent) {
        // Besides showing the dialog, the payload can redirect when the user confirms and can
        // close the current WebView activity when is_hide_nav is "1".
        handler(callContent, ShowTipsDialogPlugin.class);
    }

    /**
     * 显示提示
     *
     * @param callContent H5传递参数: {
     *                    "msg" :  string
     *                    }
     */
    @JavascriptInterface
    public void show_toast(String callContent) {
        // The label is "show_toast"; the msg text is passed through unchanged.
        handler(callContent, ShowToastPlugin.class);
    }

    /**
     * 上传图片
     *
     * @param callContent H5传递参数: {
     *                    "categary":string	//1项目订单图片2TC运营评论图片3app订单运营4app通用文件5供应商首页app接口回传
     *                    "filename":string	//图片名称，不填 默认是当前时间格式为YYYYMMddHHmmss
     *                    "url":string		//上传url
     *                    "orderSyncState":string//1将订单置为已申请要求上传订单图片（通知站内信），0仅仅上传图片
     *                    "callBackParm":object	//接口调用成功及前端回调所需参数
     *                    "result":object		//接口调用成功后产生的数据
     *                    }
     */
    @JavascriptInterface
    public void upload_photo(String callContent) {
        // Everything, including the upload URL and category, comes from the page's JSON; this
        // method adds only the label "upload_photo".
        handler(callContent, UploadPhotoPlugin.class);
    }
}
