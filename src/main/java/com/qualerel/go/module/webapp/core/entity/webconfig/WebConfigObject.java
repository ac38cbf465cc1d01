/*
 * Groups a page's feature switches and its share details into one configuration holder.
 */
package com.qualerel.go.module.webapp.core.entity.webconfig;

/**
 * webConfig对象
 */
public class WebConfigObject {

    public WebFeaturesObject features;

    public WebShareInfoObject shareInfo;
}
