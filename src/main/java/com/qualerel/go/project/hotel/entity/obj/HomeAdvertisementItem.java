/*
 * One home-page advertisement: image URL, redirect URL, tag and title.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 首页广告
 *
 */
public class HomeAdvertisementItem implements Serializable {
    public String adImageUrl; // 广告图片地址
    public String adRedirectUrl; // 广告跳转地址
    public String adTag; // 广告标签
    public String adTitle; // 广告标题
}
