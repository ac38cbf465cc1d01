/*
 * Plain mutable holder with two public fields and no validation, so either may be null.
 */
package com.qualerel.track.entity;

/**
 * 页面埋点的附加信息：资源位id和城市
 */
public class PageTrackInfo {
    public String resourceId;
    public String city;
}
