/*
 * Base for screens that host a Baidu MapView. onCreate calls the subclass's setupViews, then asks
 * it for the map view through createMapView, then configures the map, and the pause, resume,
 * destroy and save-state callbacks are forwarded to that view. createMapView may return null, in
 * which case map setup and forwarding are skipped.
 */
package com.qualerel.go.module.map;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.UiSettings;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;

public abstract class BaseMapActivity extends ActionBarActivity {

    protected MapView mapView;

    protected BaiduMap baiduMap;

    protected UiSettings uiSettings;

    protected abstract void setupViews();

    protected abstract MapView createMapView();

    protected void initMapView() {
        // Called after setupViews, so createMapView can return a view that setupViews set up.
        // Scale and zoom controls are hidden.
        mapView = createMapView();
        if (mapView != null) {
            baiduMap = mapView.getMap();
            mapView.showScaleControl(false);
            mapView.showZoomControls(false);
        }
    }

    protected void initMapSettings() {
        // Must run after initMapView, because it needs baiduMap from that step; it turns off
        // rotate and overlook gestures and the compass.
        if (mapView == null) {
            return;
        }
        if (baiduMap == null) {
            return;
        }

        uiSettings = baiduMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setCompassEnabled(false);
    }

    @Override
    public void onBackPressed() {
        // Pops one fragment back-stack entry when there is one, and finishes the activity only
        // when the back stack is empty. The slide-out animation is applied in both cases.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            finish();
        }
        overridePendingTransition(0, R.anim.map_slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
        initMapView();
        initMapSettings();
    }

    @Override
    protected void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarded after super, so the map view's state goes into the same bundle that the
        // activity has already filled.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

}
