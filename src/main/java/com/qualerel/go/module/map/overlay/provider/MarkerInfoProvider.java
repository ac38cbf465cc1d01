/*
 * Adapts a list of MarkerInfo to the MarkerProvider interface: getCount is the list size, and
 * getOptions builds the options for one index. Every marker shares one icon, created once per
 * provider and set directly in the options, while getIcon returns null.
 */
package com.qualerel.go.module.map.overlay.provider;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.qualerel.go.R;
import com.qualerel.go.module.map.entity.MarkerInfo;

import java.util.List;

/**
 * 地图参数里的标注点：每个 MarkerInfo 一个默认图标的标注
 */
public class MarkerInfoProvider implements MarkerProvider {

    private final BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_marker);
    /**
     * Kept by reference, so later changes to the list change what getCount and getOptions return.
     */
    private final List<MarkerInfo> markerInfoList;

    public MarkerInfoProvider(List<MarkerInfo> markerInfoList) {
        this.markerInfoList = markerInfoList;
    }

    @Override
    public int getCount() {
        return markerInfoList.size();
    }

    @Override
    public MarkerOptions getOptions(int index) {
        MarkerInfo info = markerInfoList.get(index);
        return new MarkerOptions().position(new LatLng(info.latitude, info.longitude)).icon(icon);
    }

    @Override
    public BitmapDescriptor getIcon(int index) {
        return null;
    }
}
