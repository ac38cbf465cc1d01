/*
 * Serializable value object for one map marker: latitude, longitude and title, carried inside the
 * map parameters extra.
 */
package com.qualerel.go.module.map.entity;

import java.io.Serializable;

/**
 * 地图上的一个标注点（百度坐标）
 */
public class MarkerInfo implements Serializable {

    public double latitude;
    public double longitude;
    public String title;

    public MarkerInfo(double latitude, double longitude, String title) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
    }
}
