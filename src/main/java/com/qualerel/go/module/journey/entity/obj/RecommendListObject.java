package com.qualerel.go.module.journey.entity.obj;

/**
 * 推荐列表
 */

public class RecommendListObject {
    /**
     * 标题
     */
    public String title;
    /**
     * 跳转地址
     */
    public String redirectUrl;
    /**
     * 图片地址
     */
    public String imageUrl;
}
