/*
 * Mutable latitude/longitude pair returned by every CoordConverter method, latitude first.
 */
package com.qualerel.location;

/**
 * 经纬度点
 */
public class LbsPoint {
    public double lat;
    public double lon;

    public LbsPoint(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }
}
