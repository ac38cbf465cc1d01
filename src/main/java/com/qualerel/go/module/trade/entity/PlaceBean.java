package com.qualerel.go.module.trade.entity;

/**
 * 地址基类
 */
public abstract class PlaceBean {
    /**
     * 城市id
     */
    public String cityId = "";
    /**
     * 城市名
     */
    public String cityName = "";
    /**
     * 类型
     */
    public String type = "";
}
