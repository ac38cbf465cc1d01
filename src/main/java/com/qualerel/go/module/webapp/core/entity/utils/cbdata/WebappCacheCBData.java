package com.qualerel.go.module.webapp.core.entity.utils.cbdata;

import com.qualerel.go.module.webapp.core.entity.base.cbdata.BaseCBObject;

import java.util.HashMap;

/**
 * {
 * <p>
 * "code": 10000,
 * <p>
 * "desc": "请求成功",
 * <p>
 * "pageUrl": "",
 * <p>
 * "callback": "local_web_cache",
 * <p>
 * "data": {
 * <p>
 * "k1":"v1",
 * <p>
 * "k2":"v2",
 * <p>
 * "k3":"v3",
 * <p>
 * "cache_path":"/user"
 * <p>
 * }
 * <p>
 * }
 */
public class WebappCacheCBData extends BaseCBObject {
    public HashMap<String, String> caches;
}
