/*
 * Marks a cached web page with its unique mark, the cache check result (1 passes; 0 or any other
 * value fails), the page URL and the title.
 */
package com.qualerel.go.module.webapp.core.entity.web.params;

import com.qualerel.go.module.webapp.core.entity.base.BaseParamsObject;

public class WebViewMarkParamsObject extends BaseParamsObject {

    // 页面唯一标识
    public String mark;

    //（0：未通过，1：通过，非0,1值做未通过处理）用于标记页面mark对应是否命中缓存相关信息
    public String result;

    // 当前缓存页面url
    public String jumpUrl;

    // 当前缓存页面title
    public String title;
}
