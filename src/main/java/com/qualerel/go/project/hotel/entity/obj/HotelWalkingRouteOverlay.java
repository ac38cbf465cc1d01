/*
 * Baidu map walking-route overlay whose start and end markers come from drawable resource ids that
 * the caller sets after construction.
 */
package com.qualerel.go.project.hotel.entity.obj;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;

public class HotelWalkingRouteOverlay extends WalkingRouteOverlay {

    /**
     * Both ids default to 0, not -1, so unless a setter is called the getters call
     * fromResource(0); only -1 makes them return null.
     */
    private int startPointResource;
    private int terminalMarkerResource;

    public HotelWalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * Builds a new descriptor from the resource id on every call rather than caching one.
     */
    @Override
    public BitmapDescriptor getStartMarker() {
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
