/*
 * Passes the page's calendar-picker request to PickCommonCalendarPlugin through the shared
 * handler, which runs the plugin later on the UI thread.
 */
package com.qualerel.go.module.webapp.core.jsinterface;

import android.webkit.JavascriptInterface;

import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.core.utils.js.EJsInterfaceApi;
import com.qualerel.go.module.webapp.plugin.datetime.PickCommonCalendarPlugin;

/**
 * 时间选择
 */
public class WebappDateTime extends BaseJsInterface {

    public WebappDateTime(WebappContext iWebapp, EJsInterfaceApi jsInterfaceApi) {
        super(iWebapp, jsInterfaceApi);
    }

    /**
     * 弹出日历选择
     *
     * @param callContent H5传递参数: {
     *                    "date_format": "yyyy-MM-dd"	//日期格式，默认yyyy-MM-dd
     *                    "date_start":"2014-2-5"       //匹配区间起点
     *                    "date_match": ""
     *                    }
     *                    H5回调参数: {
     *                    "date_format": "yyyy-MM-dd"	//日期格式，默认yyyy-MM-dd
     *                    "callback_tag": "",            //H5传入时标记
     *                    "date_result": "2016-1-12"     //日期，仅保留天的精度yyyy-mm-dd
     *                    }
     */
    @JavascriptInterface
    public void pick_common_calendar(String callContent) {
        // Relies on the stack-derived label, so the API name becomes "pick_common_calendar". This
        // call must stay directly inside the bridge method, or the label changes.
        handler(callContent, PickCommonCalendarPlugin.class);
    }
}
