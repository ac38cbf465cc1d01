package com.qualerel.go.module.webapp.core.entity.base;

import java.io.Serializable;

/**
 * H5 调用对象：回调插件名、回调 tagname、桥信息及参数
 */
public class H5CallTObject<T extends BaseParamsObject> implements Serializable {
    /** 回调插件名 */
    public String CBPluginName;
    /** 回调 tagname */
    public String CBTagName;
    /** 桥信息，如 {"callBackCache":"true"} */
    public Object bridgeInfo;
    /** common_api 调用时的实际接口名 */
    public String apiName;
    /** 参数 */
    public T param;
}
