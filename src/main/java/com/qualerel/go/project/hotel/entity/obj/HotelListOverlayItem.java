/*
 * Baidu map Overlay subclass that links one HotelListItemObject, fixed at construction, with a
 * Marker. The marker stays null until setMarker is called, so code holding the overlay can reach
 * the hotel item and, once the marker is set, the marker as well.
 */
package com.qualerel.go.project.hotel.entity.obj;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;

/**
 * 国内酒店搜索地图图层上的Overlay
 */
public class HotelListOverlayItem extends Overlay {
    private HotelListItemObject hotelListOverlayItem;
    private Marker marker;

    public HotelListOverlayItem(HotelListItemObject hotelListOverlayItem) {
        this.hotelListOverlayItem = hotelListOverlayItem;
    }

    public HotelListItemObject getHotelListOverlayItem() {
        return hotelListOverlayItem;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }


}
