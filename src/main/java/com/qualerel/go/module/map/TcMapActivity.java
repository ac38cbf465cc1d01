/*
 * Shows the map markers passed in the "tcMapData" extra and offers a navigation menu item.
 * setupViews reads the parameters and falls back to an empty TcMapParameters, so the later steps
 * never see null parameters. initMapSettings then sets the page title, adds the markers through
 * MarkerOverlayManager and frames them. The menu item and its handler use only the first marker.
 */
package com.qualerel.go.module.map;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.qualerel.go.module.map.entity.MarkerInfo;
import com.qualerel.go.module.map.entity.NavigationInfo;
import com.qualerel.go.module.map.entity.TcMapParameters;
import com.qualerel.go.module.map.navigation.NavigationChooser;
import com.qualerel.go.module.map.overlay.MarkerOverlayManager;
import com.qualerel.go.module.map.overlay.provider.MarkerInfoProvider;

/**
 * 通用地图页：extra "tcMapData"（TcMapParameters）中的标注点显示在百度地图上
 */
public class TcMapActivity extends BaseMapActivity {

    private TcMapParameters parameters;
    private MarkerOverlayManager overlayManager;

    @Override
    protected void setupViews() {
        parameters = (TcMapParameters) getIntent().getSerializableExtra("tcMapData");
        if (parameters == null) {
            parameters = new TcMapParameters();
        }
    }

    @Override
    protected MapView createMapView() {
        MapView view = new MapView(this);
        setContentView(view);
        return view;
    }

    @Override
    protected void initMapSettings() {
        super.initMapSettings();
        // The title is the first marker's title, or the fixed map title when the list is empty.
        setTitle(parameters.markerInfoList.isEmpty() ? "地图" : parameters.markerInfoList.get(0).title);
        mapView.showZoomControls(parameters.builtInZoomControls);
        overlayManager = new MarkerOverlayManager(baiduMap, new MarkerInfoProvider(parameters.markerInfoList));
        overlayManager.addMarkers();
        // Two or more markers: zoom to fit them all. Exactly one: centre on it and apply
        // parameters.zoom. None: the map keeps its default view.
        if (parameters.markerInfoList.size() > 1) {
            overlayManager.zoomToMarkers();
        } else if (parameters.markerInfoList.size() == 1) {
            MarkerInfo info = parameters.markerInfoList.get(0);
            // Centring and zooming are two separate status updates, applied in that order.
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(info.latitude, info.longitude)));
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(parameters.zoom));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 其他导航方式（百度、谷歌、高德）
        if (parameters.showOtherNavigation && !parameters.markerInfoList.isEmpty()) {
            // Item id 1 is what onOptionsItemSelected matches; the item exists only when there is
            // at least one marker, which keeps get(0) there valid.
            menu.add(0, 1, 0, "导航").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            MarkerInfo marker = parameters.markerInfoList.get(0);
            // Only the end point is filled in from the first marker; the start is left to
            // NavigationChooser, and the third argument is null.
            NavigationInfo info = new NavigationInfo();
            info.endLat = marker.latitude;
            info.endLon = marker.longitude;
            info.endName = marker.title;
            new NavigationChooser(this, info, null).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
