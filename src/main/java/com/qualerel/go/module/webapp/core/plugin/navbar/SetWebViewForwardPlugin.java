/*
 * Moves the web view one step forward in its history only when a later page exists. Otherwise the
 * call is ignored and no error is shown.
 */
package com.qualerel.go.module.webapp.core.plugin.navbar;

import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;

/**
 * 设置Webview前进操作接口
 *
 *
 */
public class SetWebViewForwardPlugin extends BaseWebappPlugin {
    public SetWebViewForwardPlugin(WebappContext context) {
        super(context);
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);
        if (iWebapp.getControllerState().canGoForward()) {
            iWebapp.getControllerState().goForward();
        }
}}
