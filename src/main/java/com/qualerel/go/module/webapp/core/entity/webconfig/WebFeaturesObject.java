/*
 * Holds a page's feature settings, each kept as a raw string rather than a typed flag or number.
 */
package com.qualerel.go.module.webapp.core.entity.webconfig;

/**
 * 配置信息实体类
 */
public class WebFeaturesObject {

    public String hardware;

    public String hideShare;

    public String viewPort;

    public String wvCache;

    public String hideTitle;
}
