/*
 * Answers H5 location calls by reading the cacheType, showType and changeCallBack parameters. It
 * then either replies at once from LocationManager's last place or requests a fresh fix through
 * LocationChangeCallback. With changeCallBack set to "true", a WebappLocationObserver also stays
 * registered and pushes place updates to that call until the next page starts; while paused it
 * keeps only the newest place and sends it on resume. Every reply converts a PlaceInfo into
 * LocationInfo and goes out through the callback handler. USE_TYPE_ALWAYS makes the factory reuse
 * one instance, so both helpers are shared and retargeted to the newest call.
 */
package com.qualerel.go.module.webapp.core.plugin.map;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.qualerel.go.module.location.LocationManager;
import com.qualerel.go.module.location.LocationCallback;
import com.qualerel.go.module.location.LocationListener;
import com.qualerel.go.module.location.entity.PlaceInfo;
import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.entity.map.cbdata.AppLocateCBData;
import com.qualerel.go.module.webapp.core.entity.map.cbdata.LocationInfo;
import com.qualerel.go.module.webapp.core.entity.map.params.AppLocateParamsObject;
import com.qualerel.go.module.webapp.core.webview.PageLoadListener;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.plugin.manager.WebappPluginConstant;
import com.qualerel.go.module.webapp.core.utils.hooks.DestroyListener;
import com.qualerel.go.module.webapp.core.utils.hooks.PauseResumeListener;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.location.FailInfo;
import com.qualerel.utils.ui.ToastUtils;

/**
 * 定位插件
 */
public class AppLocatePlugin extends BaseWebappPlugin implements DestroyListener {
    /**
     * Created on the first call that asks for change callbacks, then reused and pointed at the
     * latest such call.
     */
    private WebappLocationObserver webappLocationObserver;
    /**
     * Created on the first fresh request and reused; each request replaces the call it answers.
     */
    private LocationChangeCallback locationChangeCallback;

    public AppLocatePlugin(WebappContext mWebapp) {
        super(mWebapp);
    }

    private void app_locate(H5CallContent callContent) {
        H5CallTObject<AppLocateParamsObject> callTObject = callContent.getH5CallContentObject(AppLocateParamsObject.class);
        // With missing parameters the method returns without sending any callback.
        if (callTObject == null || callTObject.param == null) {
            return;
        }

        // Only the exact string "true" enables update callbacks.
        boolean changeCallBack = "true".equals(callTObject.param.changeCallBack);

        // Registering here lets onDestroy remove the location listeners.
        iWebapp.getCallbackHandler().addLifecycleListener(this);

        if (changeCallBack) {
            if (webappLocationObserver == null) {
                webappLocationObserver = new WebappLocationObserver();
            }
            // The observer listens for content, page and place events. Its onPageStarted undoes
            // the page and place registrations.
            webappLocationObserver.setH5CallContent(callContent);
            iWebapp.getCallbackHandler().addContentListener(webappLocationObserver);
            iWebapp.getController().addPageListener(webappLocationObserver);
            LocationManager.getInstance().addPlaceListener(webappLocationObserver);
        }else if (webappLocationObserver != null) {
            // A call without change callbacks runs the page-start cleanup on an observer left by
            // an earlier call, detaching it with the current context.
            webappLocationObserver.onPageStarted(iWebapp, null, null);
        }

        // cacheType "1" replies from the cached place only when its locality is non-empty, and "3"
        // always replies from cache. Any other value, including "1" with no cached locality,
        // requests a new fix.
        if ("1".equals(callTObject.param.cacheType)
                && !TextUtils.isEmpty(LocationManager.getLastPlace().getLocationInfo().getLocality())) {//处理缓存
            setCacheLocation(null, callContent);
        } else if ("3".equals(callTObject.param.cacheType)) {
            setCacheLocation(null, callContent);
        } else {
            // showType "1" shows a loading message, which each LocationChangeCallback outcome
            // hides.
            if ("1".equals(callTObject.param.showType))//提示
                iWebapp.getWebViewHost().showLoading("正在定位，请稍候…");
            if (locationChangeCallback == null)
                locationChangeCallback = new LocationChangeCallback();
            // With changeCallBack true, onSuccess sends no reply of its own and only hides the
            // loading message.
            locationChangeCallback.setH5CallContentInfo(callContent, changeCallBack);
            LocationManager.getInstance().requestWithCallback(locationChangeCallback);
        }
    }

    /**
     * Coordinates become strings, so 31.2 becomes "31.2". Optional name and id pairs are copied
     * only when the name is non-empty; otherwise existing values are kept.
     */
    private void convertPlaceInfo2Location(PlaceInfo placeInfo, LocationInfo locationInfo) {
        if (placeInfo == null || locationInfo == null)
            return;
        locationInfo.lon = placeInfo.getLongitude() + "";
        locationInfo.lat = placeInfo.getLatitude() + "";
        locationInfo.address = placeInfo.getLocationInfo().getAddress();
        locationInfo.street = placeInfo.getLocationInfo().getStreet();
        locationInfo.streetNumber = placeInfo.getLocationInfo().getStreetNumber();
        // These come from the nested location info's own coordinates, not placeInfo's top-level
        // ones.
        locationInfo.googleLat = placeInfo.getLocationInfo().getLatitude() + "";
        locationInfo.googleLon = placeInfo.getLocationInfo().getLongitude() + "";

        if (!TextUtils.isEmpty(placeInfo.getCityName())) {
            locationInfo.cityId = placeInfo.getCityId();
            locationInfo.cityName = placeInfo.getCityName();
        }
        if (!TextUtils.isEmpty(placeInfo.getProvinceName())) {
            locationInfo.provinceName = placeInfo.getProvinceName();
            locationInfo.provinceId = placeInfo.getProvinceId();
        }
        if (!TextUtils.isEmpty(placeInfo.getSceneryName())) {
            locationInfo.sceneryName = placeInfo.getSceneryName();
            locationInfo.sceneryId = placeInfo.getSceneryId();
        }
        if (!TextUtils.isEmpty(placeInfo.getDistrictName())) {
            locationInfo.districtName = placeInfo.getDistrictName();
            locationInfo.districtId = placeInfo.getDistrictId();
        }
        if (!TextUtils.isEmpty(placeInfo.getLocationInfo().getPoiName())) {
            locationInfo.POIName = placeInfo.getLocationInfo().getPoiName();
        }
        if (!TextUtils.isEmpty(placeInfo.getLocationInfo().getAoiName())) {
            locationInfo.AOIName = placeInfo.getLocationInfo().getAoiName();
        }

        // Outside China, geocodeServerType becomes "3" and province fields are overwritten with
        // administrative-area values. City, destination, country, type and floor come from the
        // foreign fields. countryId is reset to null and set again only when a country name
        // exists.
        if (!placeInfo.isChina()) {
            locationInfo.geocodeServerType = "3";
            locationInfo.countryName = placeInfo.getLocationInfo().getCountry();
            locationInfo.countryCode = placeInfo.getLocationInfo().getCountryCode();
            locationInfo.provinceName = placeInfo.getLocationInfo().getAdminAreaLevel1();
            locationInfo.provinceCode = placeInfo.getLocationInfo().getAdminAreaLevel1Code();
            locationInfo.level_2_name = placeInfo.getLocationInfo().getAdminAreaLevel2();
            locationInfo.levle_2_code = placeInfo.getLocationInfo().getAdminAreaLevel2Code();
            // The locality is used only when no city name was set above.
            if (TextUtils.isEmpty(locationInfo.cityName))
                locationInfo.cityName = placeInfo.getLocationInfo().getLocality();
            locationInfo.cityCode = placeInfo.getLocationInfo().getLocalityCode();
            locationInfo.address = placeInfo.getLocationInfo().getAddress();
            locationInfo.countryId = null;

            if (!TextUtils.isEmpty(placeInfo.getCityName())) {
                locationInfo.destName = placeInfo.getCityName();
                locationInfo.destId = placeInfo.getCityId();
            }
            if (!TextUtils.isEmpty(placeInfo.getCountryName())) {
                locationInfo.countryName = placeInfo.getCountryName();
                locationInfo.countryId = placeInfo.getCountryId();
            }
            if (!TextUtils.isEmpty(placeInfo.getForeignType())) {
                locationInfo.type = placeInfo.getForeignType();
            }
            if (!TextUtils.isEmpty(placeInfo.getLocationInfo().getFloor()))
                locationInfo.floor = placeInfo.getLocationInfo().getFloor();
        }

    }

    /**
     * A null place, or one without a city id, falls back to the last known place. If that also
     * lacks a city id, locationInfo stays null and setLocationInfo fills it from coordinates. The
     * reply always carries status "1".
     */
    private void setCacheLocation(PlaceInfo placeInfo, H5CallContent callContent) {
        if (placeInfo == null || TextUtils.isEmpty(placeInfo.getCityId()))
            placeInfo = LocationManager.getLastPlace();
        LocationInfo locationInfo = null;
        if (!TextUtils.isEmpty(placeInfo.getCityId())) {
            locationInfo = new LocationInfo();
            convertPlaceInfo2Location(placeInfo, locationInfo);
        }
        setLocationInfo("1", locationInfo, callContent);
    }

    private void setLocationInfo(String status, LocationInfo locationInfo, H5CallContent callContent) {
        if (callContent == null) {
            return;
        }
        H5CallTObject<AppLocateParamsObject> callTObject = callContent.getH5CallContentObject(AppLocateParamsObject.class);
        if (callTObject == null || callTObject.param == null) {
            return;
        }
        // Status "2" marks a failure and shows a failure toast only when showType is "1". The
        // reply below is sent whatever the status.
        if ("2".equals(status) && callTObject != null && callTObject.param != null && "1".equals(callTObject.param.showType))
            ToastUtils.showToast("定位失败", iWebapp.getActivity());

        // Without a LocationInfo, the last place is converted unless both of its coordinates are
        // exactly 0.0. For example, a failure with a cached place at (0.0, 0.0) replies with every
        // field unset.
        if (locationInfo == null) {
            locationInfo = new LocationInfo();
            PlaceInfo placeInfo_ = LocationManager.getLastPlace();
            if (placeInfo_.getLongitude() != 0.0 || placeInfo_.getLatitude() != 0.0)
                convertPlaceInfo2Location(placeInfo_, locationInfo);
        }
        AppLocateCBData outputObj = new AppLocateCBData();
        outputObj.locationInfo = locationInfo;
        // Only locationInfo goes into the reply; the status value is not part of it.
        iWebapp.getCallbackHandler().sendCallbackFromContent(callContent, outputObj);
    }

    @Override
    public void onDestroy() {
        // Either helper may still be null here if no call created it.
        LocationManager.getInstance().removePlaceListener(webappLocationObserver);
        LocationManager.getInstance().removeCallback(locationChangeCallback);
    }

    @Override
    public void subHandler(H5CallContent input) {
        // The base class logs the api name before the call is handled.
        super.subHandler(input);
        app_locate(input);
    }

    @Override
    public int supportType() {
        // One instance is kept per factory, so the helpers and their listener registrations
        // persist across calls.
        return WebappPluginConstant.USE_TYPE_ALWAYS;
    }

    /**
     * Answers one fresh-location request for the call last passed to setH5CallContentInfo.
     */
    private class LocationChangeCallback implements LocationCallback {
        private H5CallContent h5CallContent;
        private boolean changeCallBack = false;

        @Override
        public void onSuccess(PlaceInfo placeInfo) {
            if (!changeCallBack) {
                setCacheLocation(placeInfo, h5CallContent);
            }
            iWebapp.getWebViewHost().hideLoading();
        }

        @Override
        public void onFail(FailInfo failInfo) {
            // Failure and timeout both reply with status "2" and whatever the last place provides.
            setLocationInfo("2", null, h5CallContent);
            iWebapp.getWebViewHost().hideLoading();
        }

        @Override
        public void onTimeOut() {
            setLocationInfo("2", null, h5CallContent);
            iWebapp.getWebViewHost().hideLoading();
        }

        public void setH5CallContentInfo(H5CallContent callContent, boolean changeCallBack) {
            h5CallContent = callContent;
            this.changeCallBack = changeCallBack;
        }
    }

    /**
     * Pushes place updates to the H5 call it was given until a page start unregisters it. Pause
     * and resume control when those updates are delivered.
     */
    private class WebappLocationObserver extends PageLoadListener implements LocationListener, PauseResumeListener {
        private H5CallContent h5CallContent;
        private boolean bShow = true;
        private PlaceInfo placeInfo;

        @Override
        public void onLocationSuccess(final PlaceInfo placeInfo) {
            // Updates that arrive before setH5CallContent are ignored. While paused, only the
            // newest place is kept, so three updates during a pause produce one reply with the
            // third place on resume.
            if (h5CallContent != null) {
                if (bShow) {
                    // While visible, the reply is posted to the UI thread.
                    iWebapp.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setCacheLocation(placeInfo, h5CallContent);
                        }
                    });
                } else
                    this.placeInfo = placeInfo;
            }

            // The loading message is hidden on every update, including ignored or held ones,
            // before the posted reply runs.
            iWebapp.getWebViewHost().hideLoading();
        }

        @Override
        public void onPageStarted(WebappContext context, String url, Bitmap bitmap) {
            // Removes itself from place and page events when the next page starts, ending update
            // replies for the old call.
            LocationManager.getInstance().removePlaceListener(this);
            context.getController().removePageListener(this);
        }

        @Override
        public void onPause() {
            bShow = false;
        }

        @Override
        public void onResume() {
            bShow = true;
            // The held place is sent once and then cleared so a later resume does not resend it.
            if (placeInfo != null && h5CallContent != null) {
                setCacheLocation(placeInfo, h5CallContent);
            }
            placeInfo = null;
        }

        public void setH5CallContent(H5CallContent callContent) {
            h5CallContent = callContent;
        }

    }
}
