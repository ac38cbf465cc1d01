/*
 * Common base for webapp plugins. It keeps the webapp context for subclasses and by default logs
 * the called jsApiName. It reports USE_TYPE_ONCE, so the factory creates a fresh instance per call
 * unless a subclass overrides supportType.
 */
package com.qualerel.go.module.webapp.core.plugin.base;

import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.plugin.manager.WebappPluginConstant;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.utils.LogUtils;

public abstract class BaseWebappPlugin implements IWebappPlugin {
    protected WebappContext iWebapp;

    public BaseWebappPlugin(WebappContext webappContext) {
        iWebapp = webappContext;
    }

    @Override
    public void subHandler(H5CallContent input) {
        LogUtils.info("wrn BaseWebappPlugin", input.jsApiName);
    }

    @Override
    public int supportType() {
        return WebappPluginConstant.USE_TYPE_ONCE;
    }

}
