/*
 * Map centre point with both plain and google coordinates; every value is a string, so callers
 * must parse numbers themselves.
 */
package com.qualerel.go.module.webapp.core.entity.map.params;

/**
 * 中心点位置信息
 * 
 * 
 */
public class CenterLocationInfo {
	/** 景区ID */
	public String movieId;
	public String showName;
	/** lat纬度 */
	public String lat;
	/**  lon经度 */
	public String lon;
	public String showFirst;
    /** 所选城市ID */
    public String cityId;
    /**  googleLat纬度 */
	public String googleLat;
	/** googleLon经度  */
	public String googleLon;
}
