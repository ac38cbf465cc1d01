/*
 * Carries the text, image and link strings used when a page is shared.
 */
package com.qualerel.go.module.webapp.core.entity.webconfig;

/**
 * 分享信息实体类
 */
public class WebShareInfoObject {

    public String title;

    public String text;

    public String img;

    public String link;
}
