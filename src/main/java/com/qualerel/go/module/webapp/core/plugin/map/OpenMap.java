/*
 * Handles a web page's request to show a location on a map. open_navigation_map parses the call
 * once and shows a toast when the centre location or its latitude is missing. Otherwise it either
 * opens the in-app map activity directly or first goes through showMapSelector. showMapSelector
 * falls back to openTcMap from the chooser's callback and from any exception it throws, so every
 * accepted request ends in an external map, the chooser or the in-app map.
 */
package com.qualerel.go.module.webapp.core.plugin.map;

import android.content.Intent;
import android.text.TextUtils;

import com.qualerel.go.module.location.LocationManager;
import com.qualerel.go.module.location.entity.PlaceInfo;
import com.qualerel.go.module.map.MapNavigator;
import com.qualerel.go.module.map.TcMapActivity;
import com.qualerel.go.module.map.entity.MarkerInfo;
import com.qualerel.go.module.map.entity.NavigationInfo;
import com.qualerel.go.module.map.entity.TcMapParameters;
import com.qualerel.go.module.map.navigation.NavigationChooser;
import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.entity.map.params.CenterLocationInfo;
import com.qualerel.go.module.webapp.core.entity.map.params.ShowLocationParamsObject;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.utils.ui.ToastUtils;

/**
 *	打开地图导航接口
 */
public class OpenMap extends BaseWebappPlugin {
	public OpenMap(WebappContext context) {
		super(context);
	}

	/**
	 * Starts the in-app map with one marker at the centre location. It does nothing when either
	 * latitude or longitude is empty, and any exception outside the marker parsing is reported
	 * with a toast.
	 */
	private void openTcMap(final H5CallTObject<ShowLocationParamsObject> mapTObject) {
		try {
			CenterLocationInfo centerLocation = mapTObject.param.centerLocation;
			Intent intent = new Intent(iWebapp.getActivity(), TcMapActivity.class);
			TcMapParameters parameters = new TcMapParameters();
			if (!TextUtils.isEmpty(centerLocation.lat) && !TextUtils.isEmpty(centerLocation.lon)) {
				MarkerInfo markerInfo = null;
				try {
					markerInfo = new MarkerInfo(Double.parseDouble(centerLocation.lat), Double.parseDouble(centerLocation.lon), centerLocation.showName);
				} catch (Exception e) {
					// Unparseable coordinates do not stop the map: lat "abc" still opens it, with
					// the marker at 0.0, 0.0 under the given name.
					markerInfo = new MarkerInfo(0.0, 0.0, centerLocation.showName);
				}
				// Other navigation options are turned on only when isCustom is exactly "true".
				parameters.showOtherNavigation = "true".equals(mapTObject.param.isCustom);
				parameters.markerInfoList.add(markerInfo);
				intent.putExtra("tcMapData", parameters);
				iWebapp.getActivity().startActivity(intent);
			}
		} catch (Exception e) {
			ToastUtils.showToast("位置信息错误，无法使用地图功能", iWebapp.getActivity());
		}
	}

	private void open_navigation_map(H5CallContent h5CallContent) {
		final H5CallTObject<ShowLocationParamsObject> mapTObject = h5CallContent.getH5CallContentObject(ShowLocationParamsObject.class);
		// Only latitude is checked here. An empty longitude passes, makes parseDouble throw in
		// showMapSelector, and then reaches openTcMap, which skips the map.
		if (mapTObject == null || mapTObject.param == null || mapTObject.param.centerLocation == null
				|| TextUtils.isEmpty(mapTObject.param.centerLocation.lat)) {
			ToastUtils.showToast("缺少位置信息，无法使用地图功能", iWebapp.getActivity());
		} else if ("true".equals(mapTObject.param.showSelector)) {
			showMapSelector(mapTObject);
		} else {
			openTcMap(mapTObject);
		}
	}

	private void showMapSelector(final H5CallTObject<ShowLocationParamsObject> mapTObject) {
		try {
			CenterLocationInfo centerLocation = mapTObject.param.centerLocation;
			PlaceInfo placeInfo = LocationManager.getLastPlace();
			// The chooser from the last known place to the target is offered only when isCustom is
			// "true" and both last-place coordinates are non-zero; otherwise the location goes to
			// MapNavigator.
			if ("true".equals(mapTObject.param.isCustom) && placeInfo.getLatitude() != 0.0 && placeInfo.getLongitude() != 0.0) {
				NavigationInfo navigationInfo = new NavigationInfo();
				navigationInfo.startLat = placeInfo.getLatitude();
				navigationInfo.startLon = placeInfo.getLongitude();
				navigationInfo.startName = "当前位置";
				navigationInfo.endLat = Double.parseDouble(centerLocation.lat);
				navigationInfo.endLon = Double.parseDouble(centerLocation.lon);
				navigationInfo.endName = mapTObject.param.centerLocation.showName;
				new NavigationChooser(iWebapp.getActivity(), navigationInfo, new NavigationChooser.NavigationCallback() {
					@Override
					public void onCallBack() {
						openTcMap(mapTObject);
					}
				}).show();
			} else {
				// Full-width brackets in the label are rewritten, so "A（B）" becomes "A B", and a
				// null name becomes an empty string.
				MapNavigator.showLocation(iWebapp.getActivity(), Double.parseDouble(centerLocation.lat), Double.parseDouble(centerLocation.lon), mapTObject.param.centerLocation.showName == null ? "" : mapTObject.param.centerLocation.showName.replace("（", " ").replace("）", ""));
			}
		} catch (Exception e) {
			openTcMap(mapTObject);
		}
	}

	@Override
	public void subHandler(H5CallContent h5CallContent) {
		super.subHandler(h5CallContent);
		open_navigation_map(h5CallContent);
	}
}
