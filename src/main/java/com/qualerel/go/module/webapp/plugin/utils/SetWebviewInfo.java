/*
 * Applies display settings sent by a web page: subHandler runs the base handling, then
 * applyWebviewInfo parses a SetWebviewInfoParamsObject from the call. The only setting that
 * changes anything is statusbarColor, and only when the hosting activity is a WebViewActivity. In
 * that case the color string is parsed and passed to that activity's setStatusBarColor.
 */
package com.qualerel.go.module.webapp.plugin.utils;

import android.graphics.Color;
import android.text.TextUtils;

import com.qualerel.go.module.webapp.WebViewActivity;
import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.entity.utils.params.SetWebviewInfoParamsObject;
import com.qualerel.utils.LogUtils;

public class SetWebviewInfo extends BaseWebappPlugin {

    public SetWebviewInfo(WebappContext iWebapp) {
        super(iWebapp);
    }

    private void applyWebviewInfo(H5CallContent content) {

        // May be null, so each block below repeats the null checks on the whole param and webview
        // chain before reading a field.
        H5CallTObject<SetWebviewInfoParamsObject> setWebviewContent
                = content.getH5CallContentObject(SetWebviewInfoParamsObject.class);

        // webview height: currently not applied
        if (setWebviewContent != null && setWebviewContent.param != null
                && setWebviewContent.param.webview != null
                && !TextUtils.isEmpty(setWebviewContent.param.webview.height)) {
        }

        // scrollable: currently not applied
        if (setWebviewContent != null && setWebviewContent.param != null
                && setWebviewContent.param.webview != null
                && !TextUtils.isEmpty(setWebviewContent.param.webview.scrollAble)) {
        }

        // statusbar color
        if (setWebviewContent != null && setWebviewContent.param != null
                && setWebviewContent.param.webview != null
                && !TextUtils.isEmpty(setWebviewContent.param.webview.statusbarColor)
                && iWebapp.getActivity() instanceof WebViewActivity) {
            // A non-WebViewActivity host skips this block, so the color request is dropped without
            // any log.
            int color;
            String colorStr = setWebviewContent.param.webview.statusbarColor;
            try {
                // A leading "#" is added when missing, so "ff8800" and "#ff8800" both parse;
                // Color.parseColor accepts #RRGGBB or #AARRGGBB, and a bad value throws
                // IllegalArgumentException.
                color = Color.parseColor(colorStr.startsWith("#") ? colorStr : "#" + colorStr);
            } catch (Exception e) {
                // On a parse failure the status bar is still set, to transparent, rather than
                // being left as it was.
                color = Color.TRANSPARENT;
                LogUtils.error("SetWebviewInfo", "set_webview_info:: color parse exception");
            }
            // Logs the parsed int value, for example "#ff0000" appears as -65536.
            LogUtils.info("immersive", "set_webview_info:: color=" + color);
            ((WebViewActivity) iWebapp.getActivity()).setStatusBarColor(color);
        }
    }

    @Override
    public void subHandler(H5CallContent content) {
        super.subHandler(content);
        this.applyWebviewInfo(content);
    }
}
