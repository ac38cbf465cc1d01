/*
 * Exposes location, map navigation and city selection to the page. Every method passes the raw
 * JSON string unchanged to the base handler together with a plugin class. The method's own name
 * becomes the API label, so renaming a method changes what the plugin manager receives.
 */
package com.qualerel.go.module.webapp.core.jsinterface;

import android.webkit.JavascriptInterface;

import com.qualerel.go.module.webapp.core.plugin.map.AppLocatePlugin;
import com.qualerel.go.module.webapp.core.plugin.map.OpenMap;
import com.qualerel.go.module.webapp.core.plugin.map.SelectCityPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.core.utils.js.EJsInterfaceApi;

/**
 * 地图相关接口
 */
public class WebappMap extends BaseJsInterface {

    public WebappMap(WebappContext iWebapp, EJsInterfaceApi jsInterfaceApi) {
        super(iWebapp, jsInterfaceApi);
    }

    /**
     * 获取当前定位城市信息
     *
     * @param callContent H5传递参数: {
     *                    "biz_type": int, //0:tclite, 1:tcgocomeheap_by_str
     *                    }
     *                    H5回调参数: {
     *                    "city_name": string,//当前定位的城市名称
     *                    "city_id":String, //静图接口返回的定位城市ID
     *                    "longitude":"116.377875", //经度
     *                    "latitude":"39.915341" //纬度
     *                    }
     */
    @JavascriptInterface
    public void app_locate(String callContent) {
        // Runs asynchronously: the page gets the city and coordinates through the plugin's
        // callback, not from this void method.
        handler(callContent, AppLocatePlugin.class);
    }

    /**
     * 调用第三方地图APP显示POI
     *
     * @param callContent H5传递参数: {
     *                    "city_name": String,
     *                    "poi_name": String,
     *                    "longitude": String,
     *                    "latitude": String
     *                    "map_type": Integer //0:google 1:baidu
     *                    }
     */
    @JavascriptInterface
    public void open_navigation_map(String callContent) {
        // No reply payload is documented; the plugin only receives the POI and the chosen map
        // type.
        handler(callContent, OpenMap.class);
    }

    /**
     * 选择城市
     *
     * @param callContent H5传递参数: {
     *                    "cityid": String //城市ID
     *                    "cityname": String //城市名称
     *                    "is_go_back": int //0:无需返回 1:返回
     *                    }
     *                    H5回调参数: {
     *                    "city_id": string, //城市ID
     *                    "city_name": string, //城市名称
     *                    "pinyin": string, //pinyin
     *                    "tab_id": String //返回H5时回传
     *                    }
     */
    @JavascriptInterface
    public void select_city(String callContent) {
        // The label sent is "select_city", and the reply's tab_id is documented as handed back to
        // the page.
        handler(callContent, SelectCityPlugin.class);
    }
}
