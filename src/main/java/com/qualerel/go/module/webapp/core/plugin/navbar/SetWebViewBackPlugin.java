/*
 * Moves the web view one step back in its history when it can. When no earlier page is left, the
 * hosting activity is finished instead, so the back call closes the web app screen.
 */
package com.qualerel.go.module.webapp.core.plugin.navbar;

import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;

/**
 * 设置Webview后退操作接口
 *
 */
public class SetWebViewBackPlugin extends BaseWebappPlugin {
    public SetWebViewBackPlugin(WebappContext context) {
        super(context);
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);
        if (iWebapp.getControllerState().canGoBack()) {
            iWebapp.getControllerState().goBack();
        } else {
            iWebapp.getActivity().finish();
        }
}}
