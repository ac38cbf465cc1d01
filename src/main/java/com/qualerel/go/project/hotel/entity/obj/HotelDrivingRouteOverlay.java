/*
 * Driving route overlay for a Baidu map whose start and end marker icons are built from drawable
 * resource ids. Set the ids through the setters before the overlay asks for its markers. A stored
 * value of -1 makes the getter return null instead of loading a bitmap.
 */
package com.qualerel.go.project.hotel.entity.obj;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;

/**
 * 创建驾车路线规划图层,以及修改其地图图标
 * 
 */
public class HotelDrivingRouteOverlay extends DrivingRouteOverlay {
	/**
	 * Drawable id for the start icon; -1 means no icon is built.
	 */
	private int startPointResource;
	private int terminalMarkerResource;

	public HotelDrivingRouteOverlay(BaiduMap baiMap) {
		super(baiMap);
	}

	@Override
	public BitmapDescriptor getStartMarker() {
		// Each call builds a new descriptor from the stored resource id.
		return startPointResource == -1 ? null : BitmapDescriptorFactory.fromResource(startPointResource);
	}

	@Override
	public BitmapDescriptor getTerminalMarker() {
		return terminalMarkerResource == -1 ? null : BitmapDescriptorFactory.fromResource(terminalMarkerResource);
	}

	public void setStartPointResource(int startPointResource) {
		this.startPointResource = startPointResource;
	}

	public void setTerminalMarkerResource(int terminalMarkerResource) {
		this.terminalMarkerResource = terminalMarkerResource;
	}
}
