/*
 * Shows a hotel on a map together with nearby points of interest. createBundle writes the extras
 * that setupViews reads back, so the keys in both must stay in step. initMapSettings titles the
 * page from the first marker and draws every marker from the map parameters. It then centers and
 * zooms on that first marker and requests POIs around it. The response replaces pois and draws
 * them through a second overlay. With no markers, nothing is centered and no POIs are requested.
 */
package com.qualerel.go.project.hotel;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.qualerel.go.R;
import com.qualerel.go.module.map.BaseMapActivity;
import com.qualerel.go.module.map.entity.MarkerInfo;
import com.qualerel.go.module.map.entity.TcMapParameters;
import com.qualerel.go.module.map.overlay.MarkerOverlayManager;
import com.qualerel.go.module.map.overlay.provider.MarkerInfoProvider;
import com.qualerel.go.project.hotel.adapter.HotelMarkerProvider;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.obj.Poi;
import com.qualerel.go.project.hotel.entity.reqbody.HotelDetailPoiReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelInfoResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelTopFiltersResBody;
import com.qualerel.go.project.hotel.entity.resbody.HotelDetailPoiResBody;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.string.StringParser;

import java.util.ArrayList;

/**
 * 酒店详情地图：HotelDetailMapManualTarget 取得酒店信息后打开（请求码 100）。
 * 酒店位置来自 tcMapData 的标注点，周边 POI（gethotelpoilist，类型 typeId，默认 1 热门）由 HotelMarkerProvider 标出。
 */
public class HotelDetailMapActivity extends BaseMapActivity {

    public String hotelId;
    public String typeId;
    /**
     * May be null. It is only used for the address and the city id, and both uses check for null.
     */
    public GetHotelInfoResBody hotelInfo;
    /**
     * Not null once setupViews has run, because a missing extra is replaced with a default
     * TcMapParameters.
     */
    public TcMapParameters parameters;
    public GetHotelTopFiltersResBody.LocationTagInfo locationTag;
    /**
     * One list, reused across requests and cleared on each POI response.
     */
    public ArrayList<Poi> pois = new ArrayList<Poi>();
    private MarkerOverlayManager hotelOverlay;
    /**
     * Kept apart from hotelOverlay, so the hotel markers and the POI markers sit in separate
     * overlays.
     */
    private MarkerOverlayManager poiOverlay;

    public static Bundle createBundle(String hotelId, GetHotelInfoResBody resBody, TcMapParameters parameters,
                                      GetHotelTopFiltersResBody.LocationTagInfo locationTag, String typeId) {
        Bundle bundle = new Bundle();
        bundle.putString("hotelId", hotelId);
        bundle.putSerializable("resBody", resBody);
        bundle.putSerializable("tcMapData", parameters);
        bundle.putSerializable("locationTag", locationTag);
        bundle.putString("typeId", typeId);
        return bundle;
    }

    @Override
    protected void setupViews() {
        hotelId = getIntent().getStringExtra("hotelId");
        typeId = getIntent().getStringExtra("typeId");
        hotelInfo = (GetHotelInfoResBody) getIntent().getSerializableExtra("resBody");
        parameters = (TcMapParameters) getIntent().getSerializableExtra("tcMapData");
        locationTag = (GetHotelTopFiltersResBody.LocationTagInfo) getIntent().getSerializableExtra("locationTag");
        if (parameters == null) {
            parameters = new TcMapParameters();
        }
    }

    @Override
    protected MapView createMapView() {
        // The layout is set here so that the map container exists before the MapView is added to
        // it.
        setContentView(R.layout.hotel_detail_map_activity);
        MapView view = new MapView(this);
        ((FrameLayout) findViewById(R.id.fl_hotel_map)).addView(view);
        return view;
    }

    @Override
    protected void initMapSettings() {
        super.initMapSettings();
        // The first marker is treated as the hotel. It supplies the title, the map center and the
        // origin of the POI search.
        String title = parameters.markerInfoList.isEmpty() ? "" : parameters.markerInfoList.get(0).title;
        setTitle(title);
        TextView nameText = (TextView) findViewById(R.id.tv_map_hotel_name);
        nameText.setText(title);
        if (hotelInfo != null && hotelInfo.hotelBaseInfo != null) {
            ((TextView) findViewById(R.id.tv_map_hotel_address)).setText(hotelInfo.hotelBaseInfo.hotelAddress);
        }
        mapView.showZoomControls(parameters.builtInZoomControls);
        hotelOverlay = new MarkerOverlayManager(baiduMap, new MarkerInfoProvider(parameters.markerInfoList));
        hotelOverlay.addMarkers();
        if (!parameters.markerInfoList.isEmpty()) {
            MarkerInfo info = parameters.markerInfoList.get(0);
            // Centering and zooming are applied as two separate status updates, center first.
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(info.latitude, info.longitude)));
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(parameters.zoom));
            requestPois(info);
        }
    }

    /**
     * 酒店周边 POI
     */
    private void requestPois(MarkerInfo hotel) {
        HotelDetailPoiReqBody reqBody = new HotelDetailPoiReqBody();
        // Without hotel info the city id is sent empty. The coordinates still place the search.
        reqBody.cityId = hotelInfo != null && hotelInfo.hotelBaseInfo != null ? hotelInfo.hotelBaseInfo.hotelCityId : "";
        reqBody.lat = String.valueOf(hotel.latitude);
        reqBody.lon = String.valueOf(hotel.longitude);
        reqBody.count = "10";
        reqBody.range = "3";
        // An empty typeId falls back to "1" for the request. The marker provider below is given
        // StringParser.parseIntValue of the raw typeId, not this fallback.
        reqBody.poiType = TextUtils.isEmpty(typeId) ? "1" : typeId;
        sendRequest(RequestFactory.create(new ServiceRequest(HotelParameter.HOTEL_DETAIL_POI), reqBody,
                HotelDetailPoiResBody.class), new HotelResponseHandler() {
            @Override
            public void onSucces(JsonResponse jsonResponse, RequestInfo requestInfo) {
                HotelDetailPoiResBody resBody = (HotelDetailPoiResBody) jsonResponse.getPreParseResponseBody();
                // Cleared before the null check, so a null body leaves an empty list and an
                // overlay with no markers.
                pois.clear();
                if (resBody != null && resBody.poiList != null) {
                    pois.addAll(resBody.poiList);
                }
                // Each response builds a new overlay and replaces the poiOverlay reference.
                poiOverlay = new MarkerOverlayManager(baiduMap,
                        new HotelMarkerProvider(HotelDetailMapActivity.this, pois, StringParser.parseIntValue(typeId)));
                poiOverlay.addMarkers();
            }
        });
    }
}
