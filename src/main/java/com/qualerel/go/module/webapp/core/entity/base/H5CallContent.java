/*
 * Carries one call from the web page to a native interface: the interface object, the called API
 * name and the raw json. It is built by createH5CallContent, optionally tagged with a plugin index
 * and trimmed by stringFormat. getH5CallContentObject then decodes it into an H5CallTObject whose
 * param has the requested class.
 */
package com.qualerel.go.module.webapp.core.entity.base;

import com.google.gson.reflect.TypeToken;
import com.qualerel.go.module.webapp.core.utils.WebappJson;
import com.qualerel.go.module.webapp.core.utils.js.EJsInterfaceApi;
import com.qualerel.utils.LogUtils;

import java.lang.reflect.Type;

/**
 * H5 调用内容：接口对象、接口名及 H5 传来的 json
 */
public class H5CallContent {
    public EJsInterfaceApi jsInterfaceApi;
    public String jsApiName;
    public String formatString;
    public String cacheKey;
    /**
     * Stays -1 until setPluginIndex is called.
     */
    public int pluginIndex = -1;

    public static H5CallContent createH5CallContent(EJsInterfaceApi jsInterfaceApi, String jsApiName, String callContent) {
        H5CallContent content = new H5CallContent();
        content.jsInterfaceApi = jsInterfaceApi;
        content.jsApiName = jsApiName;
        content.formatString = callContent;
        return content;
    }

    /**
     * Returns this, so it chains after createH5CallContent.
     */
    public H5CallContent setPluginIndex(int pluginIndex) {
        this.pluginIndex = pluginIndex;
        return this;
    }

    /**
     * 去掉 H5 传来内容首尾的空白
     */
    public H5CallContent stringFormat() {
        if (formatString != null) {
            formatString = formatString.trim();
        }
        return this;
    }

    /**
     * 按参数类型解析 H5 传来的 json，解析失败返回 null
     */
    public <T extends BaseParamsObject> H5CallTObject<T> getH5CallContentObject(Class<T> paramClass) {
        try {
            // Builds the type H5CallTObject<paramClass> at runtime, so param is decoded as the
            // concrete class rather than a generic map.
            Type type = TypeToken.getParameterized(H5CallTObject.class, paramClass).getType();
            return WebappJson.getInstance().fromJson(formatString, type);
        } catch (Exception e) {
            // Any parse failure is logged with the API name and becomes null, so callers must
            // check the result.
            LogUtils.error("webapp", jsApiName + " parse err");
            return null;
        }
    }
}
