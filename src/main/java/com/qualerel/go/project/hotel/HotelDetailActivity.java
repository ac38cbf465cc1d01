/*
 * Shows a domestic hotel's header and rooms and starts a booking. onCreate reads a search
 * condition and normalizes the hotel id and stay dates. It then builds the room adapter and filter
 * view and sends the hotel info and room list requests without waiting for either. Hotel info
 * fills the header and the room filters. The room list refills the shared rooms list and
 * roomPolicyMap that the adapter and filter view read, plus an optional special-offer list.
 * Because either response can arrive first, each one links hotel info to the offers adapter when
 * the other is already there. Picking a price in either list routes to the order form.
 */
package com.qualerel.go.project.hotel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.urlbridge.HotelBridge;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.adapter.HotelDetailAdapter;
import com.qualerel.go.project.hotel.adapter.PricePolicyAdapter;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.callback.OnPriceSelectedListener;
import com.qualerel.go.project.hotel.callback.PricePolicyListener;
import com.qualerel.go.project.hotel.entity.obj.AllHotelRoomObject;
import com.qualerel.go.project.hotel.entity.obj.HotelInfoObject;
import com.qualerel.go.project.hotel.entity.obj.HotelRoomObject;
import com.qualerel.go.project.hotel.entity.obj.PricePolicyInfoObject;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelInfoReqBody;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelRoomsReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelInfoResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelRoomsResBody;
import com.qualerel.go.project.hotel.filter.HotelDetailFilterView;
import com.qualerel.go.project.hotel.model.HotelSearchCondition;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.widget.HotelLoadErrLayout;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.urlroute.Router;
import com.qualerel.widget.listview.MeasuredListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 国内酒店详情：列表、地图卡片、首页与 HotelDetailManualTarget 以 "data"（HotelSearchCondition）打开。
 * 酒店信息（GetHotelInfo）给出名称、地址与房型筛选，房型列表（GetHotelRoomList）给出房型与其政策，
 * 预订交给 HotelBridge.WRITE_ORDER。
 */
public class HotelDetailActivity extends BaseActivity implements PricePolicyListener, OnPriceSelectedListener {

    /** 打开详情的条件（酒店 id、入离日期等） */
    public HotelSearchCondition searchCondition;
    /**
     * Resolved once in readCondition, then used in both requests and in every route bundle.
     */
    public String hotelId;
    /**
     * A yyyy-MM-dd string. It is never empty after readCondition.
     */
    public String comeDate;
    public String leaveDate;
    public GetHotelInfoResBody hotelInfoResBody;
    public GetHotelRoomsResBody roomsResBody;
    /**
     * The same instance is shared with roomAdapter and filterView. showRooms clears and refills it
     * in place, so their references stay valid.
     */
    public ArrayList<HotelRoomObject> rooms = new ArrayList<HotelRoomObject>();
    /**
     * Keys are the room objects from the response. Each value is that room's policy list, or an
     * empty list when the room has none.
     */
    public ConcurrentMap<HotelRoomObject, ArrayList<PricePolicyInfoObject>> roomPolicyMap = new ConcurrentHashMap<HotelRoomObject, ArrayList<PricePolicyInfoObject>>();
    /**
     * Filled only when the room response carries offers, and then shown through oddsAdapter.
     */
    public ArrayList<PricePolicyInfoObject> oddsPolicies = new ArrayList<PricePolicyInfoObject>();

    private TextView hotelNameText;
    private TextView hotelAddressText;
    private TextView commentText;
    private HotelDetailFilterView filterView;
    private ExpandableListView roomListView;
    private MeasuredListView oddsListView;
    private HotelLoadErrLayout emptyLayout;
    public HotelDetailAdapter roomAdapter;
    /**
     * Null until showRooms finds offers, which is why showHotelInfo checks it.
     */
    public PricePolicyAdapter oddsAdapter;

    /**
     * 房型下所有政策都不可订（roomStatus 不为 "1"）即为满房；没有政策的房型不算满房
     */
    public static boolean isFullRoom(HotelRoomObject room) {
        // Example: policy statuses "0" and "2" return true. Statuses "0" and "1" return false at
        // the second policy. A null room or an empty policy list returns false.
        if (room == null || HotelUtils.isEmptyList(room.pricePolicyInfo)) {
            return false;
        }
        for (PricePolicyInfoObject policy : room.pricePolicyInfo) {
            if (TextUtils.equals("1", policy.roomStatus)) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_detail_activity);
        searchCondition = (HotelSearchCondition) getIntent().getSerializableExtra("data");
        if (searchCondition == null) {
            searchCondition = new HotelSearchCondition();
        }
        readCondition();
        initViews();
        requestHotelInfo();
        requestRooms();
    }

    /**
     * 首页、卡片与路由把酒店 id 放在 cityName、入离日期放在 cityType/cityCode 或 checkInDate/checkOutDate；
     * 列表放在 hotelId/comeDate/leaveDate。
     */
    private void readCondition() {
        // Each value takes the explicit field first, then the Calendar field, then the repurposed
        // string field. Example: a default condition with nothing set gives today and tomorrow. If
        // comeDate is set but no leave date is found, leaveDate is still tomorrow counted from the
        // current day, not from comeDate.
        hotelId = !TextUtils.isEmpty(searchCondition.hotelId) ? searchCondition.hotelId : searchCondition.cityName;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        comeDate = searchCondition.comeDate;
        if (TextUtils.isEmpty(comeDate)) {
            comeDate = searchCondition.checkInDate != null ? format.format(searchCondition.checkInDate.getTime()) : searchCondition.cityType;
        }
        leaveDate = searchCondition.leaveDate;
        if (TextUtils.isEmpty(leaveDate)) {
            leaveDate = searchCondition.checkOutDate != null ? format.format(searchCondition.checkOutDate.getTime()) : searchCondition.cityCode;
        }
        // add changes this Calendar in place, so comeDate's fallback reads it before it is moved
        // forward a day.
        Calendar today = Calendar.getInstance();
        if (TextUtils.isEmpty(comeDate)) {
            comeDate = format.format(today.getTime());
        }
        if (TextUtils.isEmpty(leaveDate)) {
            today.add(Calendar.DAY_OF_MONTH, 1);
            leaveDate = format.format(today.getTime());
        }
    }

    private void initViews() {
        hotelNameText = (TextView) findViewById(R.id.tv_hotel_name);
        hotelAddressText = (TextView) findViewById(R.id.tv_hotel_address);
        commentText = (TextView) findViewById(R.id.tv_hotel_comment);
        filterView = (HotelDetailFilterView) findViewById(R.id.hotel_detail_filter_view);
        roomListView = (ExpandableListView) findViewById(R.id.elv_hotel_rooms);
        oddsListView = (MeasuredListView) findViewById(R.id.lv_odds_policy);
        emptyLayout = (HotelLoadErrLayout) findViewById(R.id.hotel_detail_empty_layout);
        Button clearButton = (Button) findViewById(R.id.btn_clear_filter);

        // The adapter gets the shared, still-empty collections now. showRooms fills them later and
        // calls setRoomList.
        roomAdapter = new HotelDetailAdapter(rooms, roomPolicyMap, this);
        roomAdapter.setHotelInfoBundle(searchCondition);
        roomAdapter.setPricePolicyListener(this);
        roomAdapter.setComeDate(comeDate);
        roomAdapter.setLeaveDate(leaveDate);
        roomListView.setAdapter(roomAdapter);

        // 地址进入详情地图，名称进入酒店简介
        hotelAddressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("hotelId", hotelId);
                bundle.putString("extra_is_from_detail", "1");
                Router.bundleRoute(HotelBridge.DETAIL_MAP).putBundle(bundle).start(mActivity);
            }
        });
        hotelNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("hotelId", hotelId);
                bundle.putString("isGlobal", "0");
                Router.bundleRoute(HotelBridge.DETAIL_HOTEL_INFO).putBundle(bundle).start(mActivity);
            }
        });
        filterView.setEmptyView(emptyLayout, clearButton);
        // This first binding sees empty lists. showRooms binds again once the rooms arrive.
        filterView.bindRoomData(roomAdapter, rooms, roomPolicyMap);
    }

    private void requestHotelInfo() {
        GetHotelInfoReqBody reqBody = new GetHotelInfoReqBody();
        reqBody.hotelId = hotelId;
        reqBody.comeDate = comeDate;
        reqBody.leaveDate = leaveDate;
        reqBody.memberId = AccountPrefs.getInstance(this).getMemberId();
        sendRequest(RequestFactory.create(new ServiceRequest(HotelParameter.GET_HOTEL_INFO), reqBody,
                GetHotelInfoResBody.class), new HotelResponseHandler() {
            @Override
            public void onSucces(JsonResponse jsonResponse, RequestInfo requestInfo) {
                GetHotelInfoResBody resBody = (GetHotelInfoResBody) jsonResponse.getPreParseResponseBody();
                // A null body leaves the header blank and the filter view without room filters.
                // Transport errors only show a toast.
                if (resBody == null) {
                    return;
                }
                hotelInfoResBody = resBody;
                showHotelInfo(resBody.hotelBaseInfo);
                filterView.setRoomFilters(resBody.roomFilters, filterView);
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                HotelUtils.showErrorToast(errorInfo, mActivity);
            }
        });
    }

    private void showHotelInfo(HotelInfoObject hotelInfo) {
        if (hotelInfo == null) {
            return;
        }
        hotelNameText.setText(hotelInfo.hotelName);
        setTitle(hotelInfo.hotelName);
        hotelAddressText.setText(hotelInfo.hotelAddress);
        // Example: score "4.6" with 120 comments gives "4.6分  120条点评". An empty score blanks the
        // whole line, including the count.
        commentText.setText(TextUtils.isEmpty(hotelInfo.avgCmtScore) ? "" : hotelInfo.avgCmtScore + "分  " + hotelInfo.commentNum + "条点评");
        roomAdapter.setHotelInfo(hotelInfo);
        // Covers hotel info arriving after the room list has already created oddsAdapter.
        // showRooms covers the opposite order.
        if (oddsAdapter != null) {
            oddsAdapter.setHotelInfo(hotelInfo);
        }
    }

    private void requestRooms() {
        GetHotelRoomsReqBody reqBody = new GetHotelRoomsReqBody();
        reqBody.hotelId = hotelId;
        reqBody.comeDate = comeDate;
        reqBody.leaveDate = leaveDate;
        // Only the first page, sized 100, is requested. Nothing here loads further pages.
        reqBody.page = "1";
        reqBody.PageSize = "100";
        reqBody.imgType = "1";
        reqBody.memberId = AccountPrefs.getInstance(this).getMemberId();
        sendRequest(RequestFactory.create(new ServiceRequest(HotelParameter.GET_HOTEL_ROOM_LIST), reqBody,
                GetHotelRoomsResBody.class), new HotelResponseHandler() {
            @Override
            public void onSucces(JsonResponse jsonResponse, RequestInfo requestInfo) {
                GetHotelRoomsResBody resBody = (GetHotelRoomsResBody) jsonResponse.getPreParseResponseBody();
                if (resBody != null) {
                    showRooms(resBody);
                }
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                // Business errors show the response header in emptyLayout. Transport errors below
                // show the error info in the same layout.
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.showResultWithHeader(jsonResponse.getHeader(), null);
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.showError(errorInfo, null);
            }
        });
    }

    private void showRooms(GetHotelRoomsResBody resBody) {
        roomsResBody = resBody;
        // Clearing in place, rather than replacing the collections, keeps the references held by
        // the adapter and filter view.
        rooms.clear();
        roomPolicyMap.clear();
        if (resBody.roomList != null) {
            for (HotelRoomObject room : resBody.roomList) {
                // Rooms without policies get an empty list. The room then still appears, and no
                // null value is put into the map, which ConcurrentHashMap rejects.
                ArrayList<PricePolicyInfoObject> policies = room.pricePolicyInfo == null
                        ? new ArrayList<PricePolicyInfoObject>() : room.pricePolicyInfo;
                // Stored on the room as the string "1" or "0" for the adapter to read.
                room.isFullRoom = isFullRoom(room) ? "1" : "0";
                rooms.add(room);
                roomPolicyMap.put(room, policies);
            }
        }
        roomAdapter.setHotelInfoInRoom(resBody.hotelInfo);
        roomAdapter.setRoomList(rooms, roomPolicyMap);
        // Rebinds the filter view so it filters the freshly loaded data.
        filterView.bindRoomData(roomAdapter, rooms, roomPolicyMap);

        // 特价政策
        if (!HotelUtils.isEmptyList(resBody.oddsPolicyList)) {
            oddsPolicies.clear();
            oddsPolicies.addAll(resBody.oddsPolicyList);
            ArrayList<AllHotelRoomObject> allRooms = resBody.allRoomList == null
                    ? new ArrayList<AllHotelRoomObject>() : resBody.allRoomList;
            oddsAdapter = new PricePolicyAdapter(oddsPolicies, allRooms, this);
            oddsAdapter.setHotelInfoBundle(searchCondition);
            oddsAdapter.setHotelInfoInRoom(resBody.hotelInfo);
            oddsAdapter.setComeDate(comeDate);
            oddsAdapter.setLeaveDate(leaveDate);
            oddsAdapter.setListener(this);
            // Covers hotel info having arrived before the offers adapter existed.
            if (hotelInfoResBody != null) {
                oddsAdapter.setHotelInfo(hotelInfoResBody.hotelBaseInfo);
            }
            oddsListView.setAdapter(oddsAdapter);
            oddsListView.setVisibility(View.VISIBLE);
            filterView.setPriceViews(oddsListView, oddsAdapter, oddsPolicies);
        }
        // Example: 3 rooms and no offers hides emptyLayout. A successful response with 0 rooms and
        // 0 offers shows it.
        emptyLayout.setVisibility(rooms.isEmpty() && oddsPolicies.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPriceSelected(PricePolicyInfoObject policy, int position) {
        // Both listeners lead to the same booking route. The positions are not used.
        goToWriteOrder(policy);
    }

    @Override
    public void onPriceRoomSelected(PricePolicyInfoObject clickPolicyInfo, int groupPosition, int availabePosition) {
        goToWriteOrder(clickPolicyInfo);
    }

    /**
     * 预订：交给填写订单路由（HotelWriteOrderManualTarget 读这些参数）
     */
    private void goToWriteOrder(PricePolicyInfoObject policy) {
        Bundle bundle = new Bundle();
        bundle.putString("hotelId", hotelId);
        // hotelName is added only if hotel info has already arrived; otherwise the bundle has no
        // such key.
        if (hotelInfoResBody != null && hotelInfoResBody.hotelBaseInfo != null) {
            bundle.putString("hotelName", hotelInfoResBody.hotelBaseInfo.hotelName);
        }
        bundle.putString("comeDate", comeDate);
        bundle.putString("leaveDate", leaveDate);
        bundle.putString("roomTypeId", policy.roomTypeId);
        bundle.putString("policyId", policy.policyId);
        bundle.putString("isHourRoom", policy.isHourRoom);
        Router.bundleRoute(HotelBridge.WRITE_ORDER).putBundle(bundle).start(this);
    }
}
