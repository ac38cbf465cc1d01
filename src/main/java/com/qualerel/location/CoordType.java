/*
 * Tags which coordinate system the latitude/longitude in LocationInfo are in.
 */
package com.qualerel.location;

/**
 * 坐标系
 */
public enum CoordType {
    GCJ02,
    WGS84
}
