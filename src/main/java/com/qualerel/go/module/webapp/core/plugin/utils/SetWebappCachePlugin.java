/*
 * Stores a page's key-value pairs in WebappCache under the call's project tag, then acknowledges
 * with an empty WebappCacheCBData. Values saved here are read back by GetWebappCachePlugin using
 * the same project tag.
 */
package com.qualerel.go.module.webapp.core.plugin.utils;

import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.entity.utils.cbdata.WebappCacheCBData;
import com.qualerel.go.module.webapp.core.entity.utils.params.WebappCacheParamsObject;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.WebappCache;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;

public class SetWebappCachePlugin extends BaseWebappPlugin {
    public SetWebappCachePlugin(WebappContext iWebapp) {
        super(iWebapp);
    }

    @Override
    public void subHandler(H5CallContent contentObject) {
        super.subHandler(contentObject);
        setCache(contentObject);
    }

    private void setCache(H5CallContent contentObject) {
        H5CallTObject<WebappCacheParamsObject> tObject = contentObject.getH5CallContentObject(WebappCacheParamsObject.class);
        // A missing call or param skips both the save and the reply.
        if (tObject != null && tObject.param != null) {
            WebappCache.getInstance().saveCacheValues(tObject.param.projectTag, tObject.param.setMap);
            // The reply's caches map is left unset; the reply only signals that the save call
            // returned.
            WebappCacheCBData cacheCBData = new WebappCacheCBData();
            iWebapp.getCallbackHandler().sendCallbackFromContent(contentObject, cacheCBData);
        }
    }
}
