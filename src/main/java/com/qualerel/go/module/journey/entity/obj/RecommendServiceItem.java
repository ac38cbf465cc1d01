/*
 * Serializable recommended-service entry with a title, image, link and item type string; OrderCard
 * keeps a list in recommendServiceList.
 */
package com.qualerel.go.module.journey.entity.obj;

import java.io.Serializable;

public class RecommendServiceItem implements Serializable {
    /**
     * 标题
     */
    public String title;
    /**
     * 图片
     */
    public String imageUrl;
    /**
     * 跳转
     */
    public String redirectUrl;
    /**
     * 类型
     */
    public String itemType;
}
