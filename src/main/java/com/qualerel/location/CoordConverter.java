/*
 * Converts latitude/longitude between WGS84, GCJ02 and BD09, always taking and returning latitude
 * first. wgs84ToGcj is the only forward offset, and every other path is built from it. WGS84 to
 * BD09 goes through GCJ02, while BD09 back to WGS84 undoes the BD09 polar shift and then inverts
 * GCJ02. The GCJ02 inverse is a single-step estimate, 2·input − forward(input), not an exact
 * inverse.
 */
package com.qualerel.location;

/**
 * 坐标系转换(WGS84 / GCJ02 / 百度BD09)
 */
public class CoordConverter {
    /**
     * A and EE enter the radius-of-curvature formulas in wgs84ToGcj as the ellipsoid radius and
     * squared eccentricity.
     */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;
    /**
     * X_PI equals π·3000/180, about 52.36; gcjToBd and bdToWgs84 use it to scale their small sine
     * and cosine perturbations.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static LbsPoint gcjToWgs84(double lat, double lon) {
        LbsPoint gcj = wgs84ToGcj(lat, lon);
        // Example outside the box: lat 40, lon −74 maps to itself in wgs84ToGcj, so the result is
        // (80−40, −148+74) = (40, −74).
        return new LbsPoint(lat * 2 - gcj.lat, lon * 2 - gcj.lon);
    }

    public static LbsPoint gcjToBd(double lat, double lon) {
        // Works in polar form: radius z and angle theta are nudged by tiny terms, then 0.006 is
        // added to latitude and 0.0065 to longitude; bdToWgs84 subtracts the same constants first
        // and undoes the nudges in reverse.
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
        return new LbsPoint(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    public static LbsPoint wgs84ToBd(double lat, double lon) {
        LbsPoint gcj = wgs84ToGcj(lat, lon);
        return gcjToBd(gcj.lat, gcj.lon);
    }

    public static LbsPoint bdToWgs84(double lat, double lon) {
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return gcjToWgs84(z * Math.sin(theta), z * Math.cos(theta));
    }

    private static LbsPoint wgs84ToGcj(double lat, double lon) {
        // 国外坐标不偏移
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            // If any of the four bounds fails, the input comes back unchanged, so the GCJ02 step
            // is an identity there; BD09 conversions still apply their own shift.
            return new LbsPoint(lat, lon);
        }
        // Both transforms take x as longitude − 105 and y as latitude − 35.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Turns the offsets into degrees: dLat is divided by the meridian radius A(1−EE)/magic^1.5
        // and dLon by the parallel radius A·cos(lat)/√magic, each scaled by 180/π.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new LbsPoint(lat + dLat, lon + dLon);
    }

    /**
     * Returns an offset that wgs84ToGcj divides by a radius to get degrees; it combines a
     * polynomial in the shifted coordinates with sine series.
     */
    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
