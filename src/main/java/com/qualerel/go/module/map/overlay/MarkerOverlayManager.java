/*
 * Places markers from a MarkerProvider onto a BaiduMap and tracks one selected marker. addMarkers
 * clears and rebuilds the markers and markerOptions lists so that each position matches a provider
 * index. A tap through MarkerClickListener and a call to selectIndex or focusIndex both go through
 * selectMarker. selectMarker restores the previous marker's original icon, swaps in the provider's
 * selected icon, raises the marker and notifies the selection listener. The constructor registers
 * the tap listener on the map.
 */
package com.qualerel.go.module.map.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLngBounds;
import com.qualerel.go.module.map.overlay.provider.MarkerProvider;

import java.util.ArrayList;

public class MarkerOverlayManager {
    private BaiduMap baiduMap;
    private MarkerProvider provider;
    private ArrayList<Marker> markers;
    private ArrayList<MarkerOptions> markerOptions;
    private Marker selectedMarker;
    /**
     * Original icon of selectedMarker, saved only when the provider supplied a replacement, so
     * that it can be restored on deselection.
     */
    private BitmapDescriptor selectedIcon;

    private ClickListener clickListener;
    private SelectionListener selectionListener;

    /**
     * Selecting marker 0 and then marker 2 saves marker 0's icon, swaps it, then restores it and
     * saves marker 2's icon in turn. Reselecting the current marker returns early and fires no
     * listener.
     */
    private void selectMarker(int index, Marker marker) {
        if (selectedMarker == marker) {
            return;
        }
        if (selectedMarker != null && selectedIcon != null) {
            selectedMarker.setIcon(selectedIcon);
        }
        selectedMarker = marker;
        selectedIcon = null;
        if (provider != null) {
            BitmapDescriptor icon = provider.getIcon(index);
            if (icon != null) {
                // The original icon must be saved before setIcon replaces it, or it could not be
                // restored later.
                selectedIcon = selectedMarker.getIcon();
                selectedMarker.setIcon(icon);
            }
        }

        // Draws the selected marker above any overlapping markers.
        selectedMarker.setToTop();

        if (selectionListener != null) {
            selectionListener.onSelected(index, marker);
        }
    }


    private class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // A marker not created by this manager gives -1 and is reported as not handled; a
            // handled tap selects the marker and then notifies clickListener.
            int pos = markers.indexOf(marker);
            if (pos < 0) return false;
            selectMarker(pos, marker);
            if (clickListener != null) {
                clickListener.onClick(pos, marker);
            }
            return true;
        }
    }

    public MarkerOverlayManager(BaiduMap baiduMap, MarkerProvider provider) {
        this.baiduMap = baiduMap;
        this.provider = provider;
        if (markerOptions == null) {
            markerOptions = new ArrayList<MarkerOptions>();
        }
        if (markers == null) {
            markers = new ArrayList<Marker>();
        }
        this.baiduMap.setOnMarkerClickListener(new MarkerClickListener());
    }

    /**
     * 添加marker到地图上
     */
    public void addMarkers() {
        // Both the map and the provider are required; otherwise nothing changes.
        if (baiduMap == null || provider == null) {
            return;
        }
        // Clearing first makes repeated calls replace the markers rather than duplicate them.
        clearMarkers();

        // The provider's count fixes the size of both lists, null placeholders included.
        int count = provider.getCount();
        for (int i = 0; i < count; i++) {
            MarkerOptions options = provider.getOptions(i);
            if (options == null) {
                markerOptions.add(null);
                markers.add(null);
                continue;
            }
            markerOptions.add(options);
            // Positions in markers line up with provider indices; a null options entry is kept
            // as a null placeholder.
            Marker marker = (Marker) baiduMap.addOverlay(options);
            markers.add(marker);
        }
    }

    /**
     * 选中指定的图标
     *
     * @param index
     *            下标
     */
    public void selectIndex(int index) {
        // index must be non-negative; indexes at or past the list size, and null placeholders, are
        // ignored.
        if (index >= markers.size()) {
            return;
        }
        Marker marker = markers.get(index);
        if (marker == null) {
            return;
        }

        selectMarker(index, marker);
    }

    /**
     * 选中并移动到指定显示区域
     *
     * @param index
     *            下标
     */
    public void focusIndex(int index, boolean animated) {
        if (index >= markers.size()) {
            return;
        }
        Marker marker = markers.get(index);
        if (marker == null) {
            return;
        }

        selectMarker(index, marker);
        // newLatLng only recenters on the marker and keeps the current zoom.
        MapStatusUpdate newMapStatus = MapStatusUpdateFactory.newLatLng(marker.getPosition());
        if (animated) {
            baiduMap.animateMapStatus(newMapStatus);
        } else {
            baiduMap.setMapStatus(newMapStatus);
        }
    }

    /**
     * 设置marker 的点击监听器
     */
    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    /**
     * 设置marker 选中监听器
     */
    public void setSelectionListener(SelectionListener listener) {
        selectionListener = listener;
    }

    /**
     * 设置 overlay 图标提供者
     */
    public void setProvider(MarkerProvider provider) {
        // Takes effect on the next addMarkers; existing markers stay, but later selections take
        // icons from the new provider.
        this.provider = provider;
    }

    /**
     * 清除所有marker
     */
    public void clearMarkers() {
        if (baiduMap == null) {
            return;
        }
        // Null placeholders are skipped, and each real marker is removed from the map before both
        // lists are emptied.
        for (Overlay marker : markers) {
            if (marker != null) {
                marker.remove();
            }
        }
        markerOptions.clear();
        markers.clear();
    }

    /**
     * 调整map显示能覆盖所有 marker 的点
     */
    public void zoomToMarkers() {
        // Bounds cover every non-null marker, since instanceof rejects null placeholders. If all
        // entries are null, the map stays as it is; two markers give a view that frames both.
        if (baiduMap == null || !(markers.size() > 0)) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean included = false;
        for (Overlay overlay : markers) {
            // 只按照 marker 做缩放
            if (overlay instanceof Marker) {
                builder.include(((Marker) overlay).getPosition());
                included = true;
            }
        }
        if (!included) {
            return;
        }
        LatLngBounds bounds = builder.build();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
    }

    public interface SelectionListener {
        /**
         * marker 选中时回调
         */
        void onSelected(int index, Marker marker);
    }

    public interface ClickListener {
        /**
         * marker 点击时回调
         */
        void onClick(int index, Marker marker);
    }
}
