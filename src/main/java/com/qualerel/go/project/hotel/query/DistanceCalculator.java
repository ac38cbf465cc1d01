/*
 * Turns two map points into a short distance label. The great-circle distance is computed in
 * kilometres and rounded to whole metres. It is shown in metres below 1000 and in kilometres with
 * one decimal from 1000 up, with a flag saying which unit was used.
 */
package com.qualerel.go.project.hotel.query;

import com.baidu.mapapi.model.LatLng;

import java.text.DecimalFormat;

public class DistanceCalculator {
    /**
     * 地球半径
     */
    private static double EARTH_RADIUS_KM = 6378.137;

    /**
     * 角度转弧度
     */
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * 根据经纬度，计算两点间距离
     *
     * @return km
     */
    private static double haversine(double lon1, double lat1, double lon2, double lat2) {
        lon1 = rad(lon1);
        lon2 = rad(lon2);
        lat1 = rad(lat1);
        lat2 = rad(lat2);
        // Haversine form: twice the arcsine of the root of the summed half-angle terms gives the
        // central angle, and multiplying by the radius gives kilometres; all inputs are degrees.
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lon1 - lon2) / 2), 2) + Math.pow(Math.sin((lat1 - lat2) / 2), 2)));
    }


    /**
     * @param center 中心点
     * @param target 目标点
     * @return 距离信息
     */
    public static DistanceResult getDistanceText(LatLng center, LatLng target) {

        DistanceResult result = new DistanceResult();
        // With a missing point the returned result keeps text null and isMeter false.
        if (center == null || target == null) {
            //中心点或目标点为空
            return result;
        }
        double distance = haversine(center.longitude, center.latitude, target.longitude, target.latitude);
        // Rounding to whole metres happens before the unit is chosen. So 0.9996 km becomes 1000
        // and is shown as "1.0公里", while 0.4567 km becomes 457 and is shown as "457米".
        distance = Math.round(distance * 1000);
        DecimalFormat kmFormat = new DecimalFormat("#####0.0"); //公里保留一位小数
        DecimalFormat meterFormat = new DecimalFormat("#####0"); //米保留整数
        if (distance >= 1000) {
            result.isMeter = false;
            result.text = kmFormat.format(distance / 1000) + "公里";
        } else {
            result.isMeter = true;
            result.text = meterFormat.format(distance) + "米";
        }
        return result;
    }

    public static class DistanceResult {
        public String text;
        public boolean isMeter;
    }
}
