/*
 * Carries start and end points with their names for navigation, plus a coordinate system flag that
 * defaults to COORD_BD (0).
 */
package com.qualerel.go.module.map.entity;

public class NavigationInfo {

    public static final int COORD_BD = 0;
    public static final int COORD_GCJ02 = 1;
    public static final int COORD_WGS84 = 2;
    public double startLon;
    public double startLat;
    public double endLat;
    public double endLon;
    public String startName;
    public String endName;
    public String copyType;
    public int coordType = COORD_BD;
}
