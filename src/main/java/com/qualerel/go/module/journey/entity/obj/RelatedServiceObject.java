package com.qualerel.go.module.journey.entity.obj;

/**
 * 卡片关联服务展示对象
 */

public class RelatedServiceObject {
    /**
     * 服务标题
     */
    public String title;
    /**
     * 服务图片
     */
    public String imageUrl;
    /**
     * 服务跳转地址
     */
    public String redirectUrl;
}
