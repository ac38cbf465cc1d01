/*
 * Routes a page's generic data request to a GetDataRequestHandler, logging the JS API name first.
 * The handler is created lazily on first use and then reused for every later call on this plugin.
 */
package com.qualerel.go.module.webapp.core.plugin.utils;

import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.core.utils.c.GetDataRequestHandler;
import com.qualerel.utils.LogUtils;

/**
 * 通用请求接口
 */
public class GetDataPlugin extends BaseWebappPlugin {
    public GetDataPlugin(WebappContext iWebapp) {
        super(iWebapp);
    }

    private GetDataRequestHandler getDataTools;

    /**
     * 通用请求接口
     *
     * @param contentObject
     */
    @Override
    public void subHandler(H5CallContent contentObject) {
        super.subHandler(contentObject);
        LogUtils.info("wrn test","jsApiName:"+contentObject.jsApiName);
        getDataTools().handleGetData(contentObject);
    }

    @Override
    public int supportType() {
        return 1;
    }

    /**
     * Synchronized so concurrent first calls build only one handler, which is given the plugin's
     * webapp context.
     */
    private synchronized GetDataRequestHandler getDataTools() {
        if (getDataTools == null) {
            getDataTools = new GetDataRequestHandler(iWebapp);
        }
        return getDataTools;
    }
}
