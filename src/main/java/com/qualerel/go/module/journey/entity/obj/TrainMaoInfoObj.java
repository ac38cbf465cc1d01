/*
 * Station map data: a map URL, a show flag, the departure station name and two coordinate pairs,
 * one named Gd and one named Bd, all as strings.
 */
package com.qualerel.go.module.journey.entity.obj;

/**
 * 火车站地图信息
 */

public class TrainMaoInfoObj {
    public String mapUrl;
    public String isShow;
    public String depStation;

    /**
     * 站台纬度
     */
    public String depGdLatitude;
    /**
     * 站台经度
     */
    public String depGdLongitude;
    /**
     * 站台纬度
     */
    public String depBdLatitude;
    /**
     * 站台经度
     */
    public String depBdLongitude;
}
