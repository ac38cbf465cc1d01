/*
 * Passes each navigation bar call, after the base class handling, unchanged to the call listener
 * of the web app's controller, which decides what the call does.
 */
package com.qualerel.go.module.webapp.core.plugin.navbar;

import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;

/**
 * 设置导航栏接口
 *
 */
public class SetNavBarPlugin extends BaseWebappPlugin {
    public SetNavBarPlugin(WebappContext context) {
        super(context);
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);
        iWebapp.getController().getCallListener().handleCall(h5CallContent);
}}
