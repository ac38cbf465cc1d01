/*
 * Serializable holder for an ad page's image URL and the URL to open when it is tapped.
 */
package com.qualerel.go.module.bombscreen.entity.obj;

import java.io.Serializable;

public class BombScreenAdItem implements Serializable {
    /**
     * 跳转信息
     */
    public String jumpUrl;

    /**
     * 图片URL
     */
    public String iconUrl;
}
