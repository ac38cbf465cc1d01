/*
 * Reads values stored in WebappCache for a page: the call names a project tag and a list of keys,
 * and the matching values come back as a map in WebappCacheCBData on the same call.
 */
package com.qualerel.go.module.webapp.core.plugin.utils;

import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.entity.utils.cbdata.WebappCacheCBData;
import com.qualerel.go.module.webapp.core.entity.utils.params.WebappCacheParamsObject;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.WebappCache;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;

import java.util.HashMap;

public class GetWebappCachePlugin extends BaseWebappPlugin {
    public GetWebappCachePlugin(WebappContext iWebapp) {
        super(iWebapp);
    }

    @Override
    public void subHandler(H5CallContent contentObject) {
        super.subHandler(contentObject);
        getCache(contentObject);
    }

    private void getCache(H5CallContent contentObject) {
        H5CallTObject<WebappCacheParamsObject> tObject = contentObject.getH5CallContentObject(WebappCacheParamsObject.class);
        // Without a parsed call or param nothing is read and no callback is sent, so the page's
        // request goes unanswered.
        if (tObject != null && tObject.param != null) {
            // The tag and keys are passed through unchanged; what comes back for a missing key is
            // decided by WebappCache.
            HashMap<String, String> cache = WebappCache.getInstance().getCacheValues(tObject.param.projectTag, tObject.param.keys);
            WebappCacheCBData cacheCBData = new WebappCacheCBData();
            cacheCBData.caches = cache;
            iWebapp.getCallbackHandler().sendCallbackFromContent(contentObject, cacheCBData);
        }
    }
}
