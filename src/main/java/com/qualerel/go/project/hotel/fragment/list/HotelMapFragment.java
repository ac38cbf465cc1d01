/*
 * Map mode of the hotel list: it shows the host list activity's hotels as price markers on a Baidu
 * map, with a swipeable card strip, a tip bar that loads more pages, and a marker for the search
 * center. The activity owns the data (hotelList, listResBody, searchParam, paging fields); this
 * fragment reads it on each refresh and writes to it when the user long-presses the map or asks
 * for more. Setup runs in a fixed order: onCreateView initializes the SDK and finds the views,
 * then onActivityCreated prepares icons, the map and the address popup, and finally calls refresh.
 * Marker selection and card selection call into each other so that map focus, info window and
 * visible card stay in step.
 */
package com.qualerel.go.project.hotel.fragment.list;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.qualerel.go.R;
import com.qualerel.go.module.location.LocationCallback;
import com.qualerel.go.module.location.LocationManager;
import com.qualerel.go.module.location.entity.PlaceInfo;
import com.qualerel.go.module.map.overlay.MarkerOverlayManager;
import com.qualerel.go.project.hotel.HTDListActivity;
import com.qualerel.go.project.hotel.HotelDetailActivity;
import com.qualerel.go.project.hotel.adapter.HotelPriceMarkerProvider;
import com.qualerel.go.project.hotel.entity.obj.HotelListItemObject;
import com.qualerel.go.project.hotel.entity.obj.HotelListOverlayItem;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelListByLonlatResBody;
import com.qualerel.go.project.hotel.model.HotelSearchCondition;
import com.qualerel.go.project.hotel.query.ClickableLinkSpan;
import com.qualerel.go.project.hotel.widget.HotelCardLayout;
import com.qualerel.location.FailInfo;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.NetworkUtils;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.utils.string.StringParser;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 酒店地图模式Fragment（BaiduMap）
 *
 */
public class HotelMapFragment extends HotelListBaseFragment implements LocationCallback, MarkerOverlayManager.SelectionListener, HotelCardLayout.OnItemSelectedListener {
    /**
     * Holds one TextView child that showCenterMarker reads as child 0; built once in
     * initAddressPopup and added onto the map view.
     */
    private LinearLayout addressPopLayout;
    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * The host list activity, cast in onAttach and cleared in onDetach; most methods assume it is
     * set.
     */
    private HTDListActivity activity;
    private HotelCardLayout cardLayout;
    private TextView topTipView, popNameView, popAddressView;
    /**
     * Created on the first refreshMapData and reused afterwards, with only its marker provider
     * swapped.
     */
    private MarkerOverlayManager mapPresenter;
    /**
     * showCenterMarker and the long-press handler each remove both of these before adding their
     * own marker.
     */
    private Marker centerMarker, locationMarker;

    private View popView;

    /**
     * Set to null on every data refresh and set again by showFirstHotel when the list is
     * non-empty; the info window click opens details only while it is non-null.
     */
    private HotelListOverlayItem selectedOverlayItem;
    private Drawable
            calloutIcon, calloutIconAlt, availableIcon, fullIcon, chosenIcon;
    /**
     * Card index passed to the card strip and to marker selection on refresh; refresh puts it back
     * to 1 unless order is true, and card swipes update it.
     */
    private int selectedIndex = 1;

    /**
     * Turns a distance in kilometres into a label. It is empty when centerType is "0" or the
     * distance is under 0.01 km, whole metres below 1 km, and kilometres with one decimal
     * otherwise. Examples: 0.005 km gives "", 0.05 km gives 50 m and so "<100米", 0.35 km gives
     * "350米", and 2.36 km gives "2.4公里".
     */
    private String formatDistance(HotelListItemObject hotelListItemObject, double distanceKm) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        String distanceStr = "";
        if (!TextUtils.equals("0", hotelListItemObject.centerType)) {
            if (distanceKm * 100 < 1) {
                distanceStr = "";
            } else if (distanceKm < 1) {
                int distanceInt = (int) (distanceKm * 1000);
                // Both tests must pass. 0.1 km gives exactly 100 m, which is not above 100, so it
                // falls through to "<100米".
                if (distanceInt > 1 && distanceKm * 1000 > 100) {
                    distanceStr = distanceInt + "米";
                } else {
                    distanceStr = "<100" + "米";
                }
            } else {
                // The "0.0" pattern keeps one fraction digit, so 12.04 km prints "12.0公里".
                distanceStr = decimalFormat.format(distanceKm) + "公里";
            }
        }
        return distanceStr;
    }

    /**
     * Binds views from the inflated root and inflates the info-window layout without a parent. The
     * location button registers this fragment with the location manager before starting a fix, so
     * a result reaches onSuccess and recentres the map.
     */
    private void initViews(View root) {
        mapView = (MapView) root.findViewById(R.id.mapView);
        cardLayout = (HotelCardLayout) root.findViewById(R.id.hotel_card_layout);

        popView = LayoutInflater.from(activity).inflate(R.layout.hotel_pop_detail_layout, null);
        popNameView = (TextView) popView.findViewById(R.id.tv_pop_name);
        popAddressView = (TextView) popView.findViewById(R.id.tv_pop_address);
        topTipView = (TextView) root.findViewById(R.id.top_content);
        View myLocationBtn = root.findViewById(R.id.iv_position);
        myLocationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationManager.getInstance().addCallback(HotelMapFragment.this)
                        .startLocating();
            }
        });
    }

    /**
     * Loads the marker drawables and gives each one bounds equal to its intrinsic size.
     */
    private void initDrawables() {
        calloutIcon = getResources().getDrawable(R.drawable.icon_mapcallout);
        calloutIcon.setBounds(0, 0, calloutIcon.getIntrinsicWidth(), calloutIcon.getIntrinsicHeight());
        calloutIconAlt = getResources().getDrawable(R.drawable.icon_mapcallout);
        calloutIconAlt.setBounds(0, 0, calloutIconAlt.getIntrinsicWidth(), calloutIconAlt.getIntrinsicHeight());
        availableIcon = getResources().getDrawable(R.drawable.hotel_map_available);
        fullIcon = getResources().getDrawable(R.drawable.hotel_map_full);
        chosenIcon = getResources().getDrawable(R.drawable.hotel_map_choosen);

        availableIcon.setBounds(0, 0, availableIcon.getIntrinsicWidth(), availableIcon.getIntrinsicHeight());
        fullIcon.setBounds(0, 0, fullIcon.getIntrinsicWidth(), fullIcon.getIntrinsicHeight());
        chosenIcon.setBounds(0, 0, chosenIcon.getIntrinsicWidth(), chosenIcon.getIntrinsicHeight());
    }

    /**
     * Builds the tip bar from the template: # becomes the server's totalCount, * becomes the
     * number of hotels now loaded, and a 4-character "查看更多" link is appended. With totalCount
     * "120" and 20 loaded hotels the text reads "...共有120家酒店,展示前20家," followed by the link. The
     * bar is hidden when the activity, the response or its page info is missing, or when the list
     * is empty.
     */
    private void updateTopTip() {
        if (activity == null || activity.listResBody == null || activity.listResBody.pageInfo == null) {
            topTipView.setVisibility(View.GONE);
            return;
        }

        ArrayList<HotelListItemObject> data = activity.hotelList;

        topTipView.setVisibility(CollectionUtils.isEmpty(data) ? View.GONE : View.VISIBLE);
        String text = "当前范围和条件下,共有#家酒店,展示前*家,";
        text = text.replace("#", activity.listResBody.pageInfo.totalCount).replace("*", (data == null) ? "0" : ("" + data.size()));

        // index is the template's length, which is where the appended link starts; the spans below
        // run from index to text.length()+4 and so cover only the appended characters.
        int index = !TextUtils.isEmpty(text) ? text.length() : 0;
        if (index != 0) {
            // LinkMovementMethod is needed so that taps on the clickable span reach its listener.
            topTipView.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableStringBuilder ssb = new SpannableStringBuilder(text + "查看更多");
            ssb.clearSpans();
            View.OnClickListener onClickListener = new View.OnClickListener() {
                public void onClick(View v) {
                    // A tap checks the network first, then refuses while a load is running, and
                    // loads the next page only while pageIndex is below totalPage, raising
                    // isLoadingMore and advancing pageIndex before the request is sent.
                    if (!NetworkUtils.isNetworkAvailable(activity)) {
                        ToastUtils.showToast("网络暂不可用", activity);
                        return;
                    }
                    if (activity.isLoadingMore) {
                        ToastUtils.showToast("正在加载更多酒店", activity);
                    } else if (activity.pageIndex < activity.totalPage) {
                        ToastUtils.showToast("正在加载更多酒店", activity);
                        activity.isLoadingMore = true;
                        activity.pageIndex++;
                        activity.requestHotelList();
                    } else {
                        ToastUtils.showToast("抱歉，没有更多符合条件的酒店了", activity);
                    }
                }
            };
            ClickableLinkSpan span = new ClickableLinkSpan(text + "查看更多", onClickListener);
            ssb.setSpan(span, index, text.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hotel_list_map_tip_top_text)), index, text.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.hotel_list_map_tip_top)), index, text.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(span, index, text.length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            topTipView.setText(ssb);
        } else {
            topTipView.setText(text);
        }
    }

    /**
     * Rebuilds the markers from the activity's current hotel list and zooms to fit them, then
     * hands the same list to the card strip together with the selected index and the filter
     * conditions.
     */
    private void refreshMapData() {
        // Cleared so that a selection from the previous list is not carried over; showFirstHotel
        // sets it again.
        selectedOverlayItem = null;

        if (mapPresenter == null) {
            mapPresenter = new MarkerOverlayManager(baiduMap, new HotelPriceMarkerProvider(activity, activity.hotelList));
            mapPresenter.setSelectionListener(this);
        } else {
            mapPresenter.setProvider(new HotelPriceMarkerProvider(activity, activity.hotelList));
        }
        mapPresenter.addMarkers();
        mapPresenter.zoomToMarkers();

        cardLayout.setData(activity.hotelList, selectedIndex, activity.searchParam == null ? "" : activity.searchParam.filterConditions);

        // Marker selection is skipped for an empty list, since there is nothing at selectedIndex.
        if (!CollectionUtils.isEmpty(activity.hotelList)) {
            mapPresenter.selectIndex(selectedIndex);
        }
    }

    /**
     * Builds the popup only on the first call and keeps it hidden until showCenterMarker has a
     * name to show.
     */
    private void initAddressPopup() {
        if (addressPopLayout == null) {
            addressPopLayout = new LinearLayout(activity);
            addressPopLayout.setVisibility(View.GONE);
            TextView textView = new TextView(activity);
            textView.setTextColor(Color.BLACK);
            textView.setSingleLine(true);
            textView.setBackgroundResource(R.drawable.bg_address_popview);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            addressPopLayout.addView(textView, textParams);
            mapView.addView(addressPopLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Draws the search-center marker from the response's centerInfo and moves the camera there. It
     * does nothing when the center is missing, has a zero coordinate, or has no name.
     */
    private void showCenterMarker() {
        if (activity.listResBody == null || activity.listResBody.centerInfo == null) {
            return;
        }
        GetHotelListByLonlatResBody.CenterInfo centerInfo = activity.listResBody.centerInfo;
        // No marker is drawn when either coordinate yields 0 from parseDoubleOr; this also covers a
        // value that fails to parse.
        if (StringParser.parseDoubleOr(centerInfo.centerLat, 0) == 0 ||
                (StringParser.parseDoubleOr(centerInfo.centerLon, 0) == 0)) {
            return;
        }
        String centerName = activity.listResBody.centerInfo.centerName;
        if (TextUtils.isEmpty(centerName)) {
            return;
        }
        // The label shows the name with the "距离：" prefix removed.
        centerName = centerName.replace("距离：", "");
        // Depends on initAddressPopup having run first, since child 0 is the only TextView it
        // adds.
        TextView text = (TextView) addressPopLayout.getChildAt(0);
        text.setText(centerName);
        addressPopLayout.setVisibility(View.VISIBLE);
        MarkerOptions mo_touchmap = new MarkerOptions();
        mo_touchmap.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mapcallout));
        mo_touchmap.position(new LatLng(StringParser.parseDoubleOr(activity.listResBody.centerInfo.centerLat, 0),
                StringParser.parseDoubleOr(activity.listResBody.centerInfo.centerLon, 0)));
        // Both the previous center marker and any long-press marker are removed, so only this
        // callout remains.
        if (centerMarker != null) {
            centerMarker.remove();
        }
        if (locationMarker != null) {
            locationMarker.remove();
        }
        centerMarker = (Marker) baiduMap.addOverlay(mo_touchmap);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(StringParser.parseDoubleOr(activity.listResBody.centerInfo.centerLat, 0),
                StringParser.parseDoubleOr(activity.listResBody.centerInfo.centerLon, 0))));
    }

    /**
     * Recentres on the last known fix and sets it as the my-location point. A fix with latitude or
     * longitude exactly 0 counts as no fix and leaves the map untouched.
     */
    private void moveToMyLocation() {
        if (LocationManager.getLastPlace().getLatitude() != 0
                && LocationManager.getLastPlace().getLongitude() != 0) {
            PlaceInfo currentPlaceInfo = LocationManager.getLastPlace();
            baiduMap.setMyLocationData(new MyLocationData.Builder().latitude(currentPlaceInfo.getLatitude())
                    .longitude(currentPlaceInfo.getLongitude()).build());

            LatLng locationPoint = new LatLng(LocationManager.getLastPlace().getLatitude(), LocationManager.getLastPlace().getLongitude());
            MapStatusUpdate msuLocation = MapStatusUpdateFactory.newLatLng(locationPoint);
            baiduMap.animateMapStatus(msuLocation);
        }
    }

    /**
     * Preselects the first hotel: fills the popup with its name and address, records it as
     * selectedOverlayItem, and focuses marker 0.
     */
    private void showFirstHotel() {
        if (CollectionUtils.isEmpty(activity.hotelList)) {
            return;
        }
        popView.setVisibility(View.VISIBLE);
        HotelListItemObject hotel = activity.hotelList.get(0);
        selectedOverlayItem = new HotelListOverlayItem(hotel);

        TextView hotelNameView = (TextView) popView.findViewById(R.id.tv_pop_name);
        TextView locationView = (TextView) popView.findViewById(R.id.tv_pop_address);
        hotelNameView.setText(hotel.hotelName);
        locationView.setText(activity.hotelList.get(0).address);

        mapPresenter.focusIndex(0, true);
    }

    /**
     * Configures the map taken from mapView: scale and zoom controls off, rotate, overlook and
     * compass off, zoom level 15, and my-location display on. It must run after onCreateView has
     * found mapView and cardLayout.
     */
    protected void initMap() {
        if (mapView != null) {
            baiduMap = mapView.getMap();
            mapView.showScaleControl(false);
            mapView.showZoomControls(false);
        }
        UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setCompassEnabled(false);

        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
        baiduMap.setMapStatus(msu);
        baiduMap.setMyLocationEnabled(true);
        // A long press turns the pressed point into a new search. The keyword and key options are
        // cleared, latitude and longitude come from the point, the range id is cleared, the search
        // type is set to "12", and isMapPointSearch is raised before the search bar redraws its
        // conditions.
        baiduMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                TrackManager.getInstance(activity)
                        .trackActivity(activity, new StringBuilder().append("f_").append("1010").toString(), "changan");
                activity.getSearchBar().keywordView.setText("");
                activity.isMapPointSearch = true;
                if (activity.searchParam.keyOptions != null)
                    activity.searchParam.keyOptions = null;
                activity.searchParam.setKeyWord("");
                activity.searchParam.setLatitude(String.valueOf(latLng.latitude));
                activity.searchParam.setLongitude(String.valueOf(latLng.longitude));
                activity.searchParam.setRangeId("");
                activity.searchParam.setSearchType("12");

                activity.getSearchBar().updateConditions(true);

                // The center label and both old markers are removed, a callout is placed at the
                // pressed point, and the camera centres on it.
                addressPopLayout.setVisibility(View.INVISIBLE);
                if (locationMarker != null) {
                    locationMarker.remove();
                }
                if (centerMarker != null) {
                    centerMarker.remove();
                }
                MarkerOptions mo_touchmap = new MarkerOptions();
                mo_touchmap.position(latLng);
                mo_touchmap.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mapcallout));
                locationMarker = (Marker) baiduMap.addOverlay(mo_touchmap);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
                View tips = getView().findViewById(R.id.hotel_list_map_tips);
                tips.setVisibility(View.GONE);

                // A new point search starts again from page 1.
                activity.pageIndex = 1;
                activity.requestHotelList();
            }
        });

        View myLocation = LayoutInflater.from(activity).inflate(R.layout.list_map_my_location_view, null);
        TextView locationTextView = (TextView) myLocation.findViewById(R.id.myLocationTextView);
        locationTextView.setText(LocationManager.getLastPlace().getLocationInfo().getAddress());

        myLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationManager.getInstance().addCallback(HotelMapFragment.this).startLocating();
            }
        });

        // Card swipes are routed to onItemSelected.
        cardLayout.setSelectItemChangeListener(this);
    }

    /**
     * A location failure or timeout leaves the map where it is.
     */
    @Override
    public void onFail(FailInfo failInfo) {

    }

    /**
     * Card strip to map: stores the card index and focuses the matching marker.
     */
    @Override
    public void onItemSelected(int item) {
        selectedIndex = item;
        mapPresenter.focusIndex(item, true);
    }

    /**
     * Map to card strip: for the selected marker's index it fills the popup texts, shows them as
     * an info window with a y offset of -11, and centres the camera on the hotel's coordinates. It
     * then moves the cards to the same index and attaches the marker to selectedOverlayItem. With
     * an empty list hotel is null, and only the card and overlay updates run.
     */
    @Override
    public void onSelected(int index, Marker marker) {
        final HotelListItemObject hotel = CollectionUtils.isEmpty(activity.hotelList) ? null : activity.hotelList.get(index);
        if (hotel != null) {
            popAddressView.setText(hotel.address);
            popNameView.setText(hotel.hotelName);
            // fromView renders popView as it stands at this point, so the texts set above must
            // come first.
            InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(popView), marker.getPosition(), -11, new InfoWindow.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick() {
                    Intent intent = new Intent();
                    intent.setClass(activity, HotelDetailActivity.class);
                    Bundle bundle = new Bundle();
                    HotelSearchCondition dataObject = new HotelSearchCondition();
                    // With no selected overlay item, the click only hides the popup view and does
                    // not open details.
                    if (selectedOverlayItem == null) {
                        popView.setVisibility(View.GONE);
                    } else {
                        dataObject.hotelId = hotel.hotelId;
                        dataObject.checkInDate = activity.searchParam.getComeCalendar();
                        dataObject.checkOutDate = activity.searchParam.getLeaveCalendar();
                        dataObject.cityId = activity.searchParam.getCityId();
                        dataObject.cityName = activity.searchParam.getCityName();
                        dataObject.fromList = true;
                        dataObject.hotelName = hotel.hotelName;
                        dataObject.address = hotel.address;
                        dataObject.lowestPrice = hotel.lowestPrice;
                        dataObject.extraInfo = activity.searchParam.extraInfo;
                        // A zx value of "1" maps to "Y"; anything else, including null, maps to
                        // "N".
                        dataObject.zxFlag = TextUtils.equals(hotel.zx, "1") ? "Y" : "N";
                        bundle.putSerializable("data", dataObject);
                        intent.putExtra("listdata", activity.searchParam);
                        intent.putExtra("extra_filter_conditions",
                                activity.searchParam.filterConditions);
                        intent.putExtra("extra_key_option",
                                activity.searchParam.keyOptions);
                        // hotel.distance is read as metres and converted to kilometres, and a
                        // value that fails to parse becomes 0. For example "1500" gives 1.5 km and
                        // "1.5公里". The label is sent only when centerType is "2"; otherwise an
                        // empty string is sent.
                        double distancekm = StringParser.parseDoubleOr(hotel.distance, 0.0) / 1000.0;
                        intent.putExtra("extra_distance_id", TextUtils.equals("2", hotel.centerType) ? formatDistance(hotel, distancekm) : "");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
            baiduMap.showInfoWindow(mInfoWindow);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(StringParser.parseDoubleOr(hotel.latitude, 0), StringParser.parseDoubleOr(hotel.longitude, 0))));
        }
        if (cardLayout != null) {
            cardLayout.setCurItem(index);
        }
        if (selectedOverlayItem != null) {
            selectedOverlayItem.setMarker(marker);
        }
    }

    /**
     * Redraws everything from the activity's data in a set order: markers and cards, tip bar,
     * center marker, then the first-hotel preselection. When order is false the card index goes
     * back to 1, and if reset is also true any open info window is hidden at the end.
     */
    public void refresh(boolean reset, boolean order) {
        if (!order) {
            selectedIndex = 1;
        }
        if (activity != null) {

            activity.setMapShowing(true);
        }
        refreshMapData();
        updateTopTip();
        showCenterMarker();
        showFirstHotel();
        if (reset && !order) {
            baiduMap.hideInfoWindow();
        }
    }

    /**
     * The order matters: icons first, then the map (refresh needs baiduMap), then the address
     * popup (showCenterMarker reads its child), then the camera move, then the first refresh.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDrawables();
        initMap();
        initAddressPopup();
        moveToMyLocation();
        refresh(false, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast is unchecked, so a host that is not an HTDListActivity makes attach throw
        // ClassCastException.
        this.activity = (HTDListActivity) activity;
    }

    /**
     * For an enter transition with an animation resource, map mode is switched on only after the
     * animation ends, and only if the fragment is still attached; other cases use the default
     * animator.
     */
    @Override
    public Animator onCreateAnimator(int transit, boolean enter, final int nextAnim) {
        if (enter && nextAnim != 0) {
            Animator animator = AnimatorInflater.loadAnimator(getActivity(), nextAnim);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (activity != null) {
                        activity.setMapShowing(true);
                        activity.getSearchBar().setMapMode(true);
                    }
                }
            });
            return animator;
        } else {
            return super.onCreateAnimator(transit, enter, nextAnim);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The map SDK is initialized with the application context before the layout holding the
        // MapView is inflated.
        SDKInitializer.initialize(activity.getApplicationContext());
        View root = inflater.inflate(R.layout.htd_map_fragment, container, false);
        initViews(root);
        return root;
    }

    /**
     * Forwards destroy to the MapView and unregisters from the location manager, so a later fix
     * does not call back into this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        LocationManager.getInstance().removeCallback(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that code which checks activity, such as the animator listener and
        // updateTopTip, stops touching the host.
        activity = null;
    }

    /**
     * onPause, onResume and onSaveInstanceState each forward to the MapView so it follows the
     * fragment's lifecycle.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * A new fix only recentres the map and does not start a search.
     */
    @Override
    public void onSuccess(PlaceInfo placeInfo) {
        moveToMyLocation();
    }

    @Override
    public void onTimeOut() {

    }
}
