/*
 * Plain holder for one product card, parsed from the JSON text extendCode by
 * BombScreenResBody.getRedirectUrl. BombScreenProductViewFactory shows its texts and images and
 * routes to its jumpUrl when the button is tapped.
 */
package com.qualerel.go.module.bombscreen.entity.obj;

public class BombScreenProductItem {
    /**
     * 样式背景
     */
    public String templateBg;
    /**
     * 主题
     */
    public String theme;
    /**
     * 产品描述
     */
    public String title;
    /**
     * 产品图片
     */
    public String iconUrl;
    /**
     * 产品价格
     */
    public String price;
    /**
     * 价格说明
     */
    public String remarkTitle;
    /**
     * 产品跳转URL
     */
    public String jumpUrl;
}
