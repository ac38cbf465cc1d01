/*
 * Replies to a page asking whether to show the online support entry; the answer is always status
 * "1" and the call's parameters are not read.
 */
package com.qualerel.go.module.webapp.core.plugin.utils;

import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.utils.cbdata.ShowOnlineCheckCBData;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;

public class CheckOnlineEntryPlugin extends BaseWebappPlugin {
    public CheckOnlineEntryPlugin(WebappContext iWebapp) {
        super(iWebapp);
    }

    @Override
    public void subHandler(H5CallContent contentObject) {
        super.subHandler(contentObject);
        checkOnlineEntry(contentObject);
    }

    /**
     * 是否显示在线客服接口
     *
     * @param contentObject
     */
    private void checkOnlineEntry(H5CallContent contentObject) {
        // The reply goes back on the same call through the webapp's callback handler, with no
        // condition that could change the status.
        ShowOnlineCheckCBData cbTObject = new ShowOnlineCheckCBData();
        cbTObject.status = "1";
        iWebapp.getCallbackHandler().sendCallbackFromContent(contentObject, cbTObject);
    }
}
