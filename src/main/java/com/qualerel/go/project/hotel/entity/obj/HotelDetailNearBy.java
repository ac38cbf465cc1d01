/*
 * Serializable settings for the nearby section of the detail page: map and direction flags kept as
 * strings, plus a list of nearby POI types given by id and name.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 周边配套项
 *
 */
public class HotelDetailNearBy implements Serializable {

	/**
	 * 是否展示新版地图及服务
	 */
	public String isNewDetailMap;

	/**
	 * 是否地图测算
	 */
	public String showDirection;

	/**
	 * 周边类型列表
	 */
	public ArrayList<NearByType> nearbyPoiTypeList;

	/**
	 * 选择范围外是否显示酒店四周poi数据 0为不显示 1 为显示
	 */
	public String showPoiFromSearch;

	/**
	 * Static nested, so it serializes without an enclosing instance.
	 */
	@SuppressWarnings("all")
	public static class NearByType implements Serializable {
		public String typeId;

		public String typeName;
	}
}
