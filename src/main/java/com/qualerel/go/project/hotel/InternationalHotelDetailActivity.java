/*
 * Shows one international hotel with its room types, price policies and top rates, and checks
 * availability before a policy is booked. onCreate turns the HotelSearchCondition and live info
 * into a hotel id and a pair of check-in and check-out strings, binds the adapters and the filter
 * view to shared collections, then requests hotel info and the room list without waiting on
 * either. showRooms refills those collections in place. bookRoom and bookPolicy go through
 * checkCanBook, which stores its answer in bookingResBody after prepareBooking has cleared the
 * previous one.
 */
package com.qualerel.go.project.hotel;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.urlbridge.HotelBridge;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.adapter.InternationalPricePolicyAdapter;
import com.qualerel.go.project.hotel.adapter.RoomExpandableAdapter;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.obj.HotelInfoObject;
import com.qualerel.go.project.hotel.entity.obj.HotelRoomObject;
import com.qualerel.go.project.hotel.entity.obj.InternationalRoomListObject;
import com.qualerel.go.project.hotel.entity.obj.LiveInfo;
import com.qualerel.go.project.hotel.entity.obj.PricePolicyInfoObject;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelCommentInfoReqBody;
import com.qualerel.go.project.hotel.entity.reqbody.GetInternationalCheckCanBookingReqBody;
import com.qualerel.go.project.hotel.entity.reqbody.GetInternationalRoomsReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetInternationalCanBookingResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetInternationalHotelInfoResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetInternationalRoomListResBody;
import com.qualerel.go.project.hotel.filter.InternationalHotelRoomFilterView;
import com.qualerel.go.project.hotel.model.HotelSearchCondition;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.widget.listview.MeasuredListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 国际酒店详情：国际列表（结果码 134）、地图、HotelDetailManualTarget 与 InternationalHotelDetailManualTarget
 * 以 "data"（HotelSearchCondition）打开。酒店信息 gethoteldetail，房型与价格 getithotelroomlist，
 * 预订前以 getbookingrateinfo 校验能否预订。
 */
public class InternationalHotelDetailActivity extends BaseActivity {

    public HotelSearchCondition searchCondition;
    private LiveInfo liveInfo;
    public String hotelId;
    private String comeDate;
    private String leaveDate;

    /** 各房型政策是否折叠（超过三条），RoomExpandableAdapter 按组位置读写 */
    public ArrayList<Boolean> roomFoldStates = new ArrayList<Boolean>();
    public GetInternationalHotelInfoResBody hotelDetail;
    public HotelInfoObject hotelInfo;
    public GetInternationalRoomListResBody roomListResBody;
    public ArrayList<HotelRoomObject> rooms = new ArrayList<HotelRoomObject>();
    /**
     * rooms, roomPolicyMap and topPolicies are shared with the adapters and the filter view, so
     * they are only cleared and refilled, never reassigned; as a ConcurrentHashMap, roomPolicyMap
     * rejects null keys and values.
     */
    public ConcurrentMap<HotelRoomObject, ArrayList<PricePolicyInfoObject>> roomPolicyMap = new ConcurrentHashMap<HotelRoomObject, ArrayList<PricePolicyInfoObject>>();
    public ArrayList<PricePolicyInfoObject> topPolicies = new ArrayList<PricePolicyInfoObject>();

    /** 当前预订的房型与政策（置顶政策预订时房型为空） */
    public HotelRoomObject selectedRoom;
    public PricePolicyInfoObject selectedPolicy;
    /** 未登录时记下的政策，登录后再预订 */
    public String pendingPolicyId;
    public String pendingRoomTypeId;
    public GetInternationalCanBookingResBody bookingResBody;

    public RoomExpandableAdapter roomAdapter;
    public InternationalPricePolicyAdapter topPolicyAdapter;
    private InternationalHotelRoomFilterView filterView;
    private TextView hotelNameText;
    private TextView hotelAddressText;
    private TextView minRateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_international_detail_activity);
        searchCondition = (HotelSearchCondition) getIntent().getSerializableExtra("data");
        if (searchCondition == null) {
            searchCondition = new HotelSearchCondition();
        }
        // 列表带来所搜的入住信息；由路由打开时按 1 间、2 成人查
        liveInfo = (LiveInfo) getIntent().getSerializableExtra("extra_live_info");
        if (liveInfo == null) {
            liveInfo = InternationalHotelListActivity.buildLiveInfo("1", "2", "0", null);
        }
        // Falls back to searchCondition.cityName when hotelId is empty; the result is used as the
        // hotel id in every request.
        hotelId = !TextUtils.isEmpty(searchCondition.hotelId) ? searchCondition.hotelId : searchCondition.cityName;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar in = searchCondition.checkInDate;
        Calendar out = searchCondition.checkOutDate;
        // Missing dates default to today. A check-out that is missing or not after check-in
        // becomes check-in plus one day, so a same-day pair turns into a one-night stay.
        if (in == null) {
            in = Calendar.getInstance();
        }
        if (out == null || !out.after(in)) {
            out = (Calendar) in.clone();
            out.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Dates are formatted once as yyyy-MM-dd and reused by the room list and availability
        // requests, so later changes to searchCondition do not reach them.
        comeDate = format.format(in.getTime());
        leaveDate = format.format(out.getTime());

        hotelNameText = (TextView) findViewById(R.id.tv_hotel_name);
        hotelAddressText = (TextView) findViewById(R.id.tv_hotel_address);
        minRateText = (TextView) findViewById(R.id.tv_hotel_min_rate);
        filterView = (InternationalHotelRoomFilterView) findViewById(R.id.international_room_filter_view);
        ExpandableListView roomListView = (ExpandableListView) findViewById(R.id.elv_hotel_rooms);
        MeasuredListView topListView = (MeasuredListView) findViewById(R.id.lv_top_rates);
        roomAdapter = new RoomExpandableAdapter(this, rooms, roomPolicyMap);
        roomListView.setAdapter(roomAdapter);
        topPolicyAdapter = new InternationalPricePolicyAdapter(topPolicies, this);
        topListView.setAdapter(topPolicyAdapter);
        // The filter view gets the same adapter and collection instances that showRooms refills.
        filterView.setRoomData(roomAdapter, rooms, roomPolicyMap);
        filterView.setPriceData(topPolicyAdapter, topPolicies);
        // 名称进入国际酒店简介（isGlobal 为 "1"）
        hotelNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("hotelId", hotelId);
                bundle.putString("isGlobal", "1");
                Router.bundleRoute(HotelBridge.DETAIL_HOTEL_INFO).putBundle(bundle).start(InternationalHotelDetailActivity.this);
            }
        });

        // The two requests run side by side, so the hotel name and the room list can appear in
        // either order.
        loadHotelDetail(true);
        requestRooms();
    }

    public String getCheckInDate() {
        return comeDate;
    }

    public String getCheckOutDate() {
        return leaveDate;
    }

    /**
     * 酒店信息（gethoteldetail）；showLoading 为 false 时是点击政策时数据未到的补请求
     */
    public void loadHotelDetail(boolean showLoading) {
        GetHotelCommentInfoReqBody reqBody = new GetHotelCommentInfoReqBody();
        reqBody.hotelId = hotelId;
        sendRequest(RequestFactory.create(new ServiceRequest(HotelParameter.GET_INTERNATIONAL_HOTEL_INFO), reqBody,
                GetInternationalHotelInfoResBody.class), new HotelResponseHandler() {
            @Override
            public void onSucces(JsonResponse jsonResponse, RequestInfo requestInfo) {
                GetInternationalHotelInfoResBody resBody = (GetInternationalHotelInfoResBody) jsonResponse.getPreParseResponseBody();
                // A body without hotelBaseInfo is ignored, leaving hotelInfo null and the header
                // empty.
                if (resBody == null || resBody.hotelBaseInfo == null) {
                    return;
                }
                hotelDetail = resBody;
                hotelInfo = resBody.hotelBaseInfo;
                hotelNameText.setText(hotelInfo.hotelName);
                setTitle(hotelInfo.hotelName);
                hotelAddressText.setText(hotelInfo.hotelAddress);
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                HotelUtils.showErrorToast(errorInfo, mActivity);
            }
        });
    }

    private void requestRooms() {
        GetInternationalRoomsReqBody reqBody = new GetInternationalRoomsReqBody();
        reqBody.HotelId = hotelId;
        reqBody.ComeDate = comeDate;
        reqBody.LeaveDate = leaveDate;
        // Occupancy comes from liveInfo, so the room prices are asked for with the same rooms,
        // adults and children as the list search.
        reqBody.RoomCount = liveInfo.roomCount;
        reqBody.AdultCount = liveInfo.adultCount;
        reqBody.ChildCount = liveInfo.childrenCount;
        reqBody.ChildAges = liveInfo.childrenAge;
        reqBody.listPrice = searchCondition.lowestPrice;
        reqBody.currentRequestIndex = "1";
        reqBody.memberId = AccountPrefs.getInstance(this).getMemberId();
        sendRequest(RequestFactory.create(new ServiceRequest(HotelParameter.GET_INTERNATIONAL_HOTEL_ROOM_LIST), reqBody,
                GetInternationalRoomListResBody.class), new HotelResponseHandler() {
            @Override
            public void onSucces(JsonResponse jsonResponse, RequestInfo requestInfo) {
                GetInternationalRoomListResBody resBody = (GetInternationalRoomListResBody) jsonResponse.getPreParseResponseBody();
                if (resBody != null) {
                    showRooms(resBody);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                HotelUtils.showErrorToast(errorInfo, mActivity);
            }
        });
    }

    private void showRooms(GetInternationalRoomListResBody resBody) {
        roomListResBody = resBody;
        rooms.clear();
        roomPolicyMap.clear();
        if (resBody.hotelRoomList != null) {
            for (InternationalRoomListObject item : resBody.hotelRoomList) {
                // Entries without roomBaseInfo are skipped, and a null rate list is replaced by an
                // empty one, so every map key and value is non-null.
                if (item.roomBaseInfo == null) {
                    continue;
                }
                HotelRoomObject room = item.roomBaseInfo;
                room.pricePolicyInfo = item.roomRateInfoList == null ? new ArrayList<PricePolicyInfoObject>() : item.roomRateInfoList;
                if (item.roomPhotoList != null) {
                    room.photoList = item.roomPhotoList;
                }
                rooms.add(room);
                roomPolicyMap.put(room, room.pricePolicyInfo);
            }
        }
        // Each adapter is handed the collection just refilled: rooms first, then the top policies.
        roomAdapter.setData(rooms, roomPolicyMap);
        topPolicies.clear();
        if (resBody.topRoomRateInfoList != null) {
            topPolicies.addAll(resBody.topRoomRateInfoList);
        }
        topPolicyAdapter.setPolicies(topPolicies);
        // The minimum-rate line is hidden when hotelMinRate is empty; for a rate of 500 it reads
        // ¥500起.
        minRateText.setText(TextUtils.isEmpty(resBody.hotelMinRate) ? "" : "¥" + resBody.hotelMinRate + "起");
        minRateText.setVisibility(TextUtils.isEmpty(resBody.hotelMinRate) ? View.GONE : View.VISIBLE);
    }

    /**
     * 新的预订开始前清掉上次的校验结果
     */
    public void prepareBooking() {
        // A null bookingResBody means no availability answer has arrived yet for the current
        // booking.
        bookingResBody = null;
    }

    public void bookRoom(HotelRoomObject room, PricePolicyInfoObject policy) {
        checkCanBook(room, policy);
    }

    public void bookPolicy(PricePolicyInfoObject policy) {
        checkCanBook(null, policy);
    }

    /**
     * 预定前判断是否可预定（getbookingrateinfo）
     */
    private void checkCanBook(HotelRoomObject room, PricePolicyInfoObject policy) {
        GetInternationalCheckCanBookingReqBody reqBody = new GetInternationalCheckCanBookingReqBody();
        reqBody.HotelId = hotelId;
        reqBody.ComeDate = comeDate;
        reqBody.LeaveDate = leaveDate;
        // policy must be non-null; with no room, as for top policies, the room type name comes
        // from the policy itself.
        reqBody.RoomID = policy.roomId;
        reqBody.roomTypeIDOfSupplier = policy.roomTypeIDOfSupplier;
        reqBody.roomTypeName = room != null ? room.roomName : policy.roomTypeName;
        reqBody.SupplierId = policy.supplierId;
        reqBody.RateCode = policy.rateCode;
        reqBody.memberId = AccountPrefs.getInstance(this).getMemberId();
        sendRequest(RequestFactory.create(new ServiceRequest(HotelParameter.GET_INTERNATIONAL_CHECK_CAN_BOOK), reqBody,
                GetInternationalCanBookingResBody.class), new HotelResponseHandler() {
            @Override
            public void onSucces(JsonResponse jsonResponse, RequestInfo requestInfo) {
                GetInternationalCanBookingResBody resBody = (GetInternationalCanBookingResBody) jsonResponse.getPreParseResponseBody();
                // The result is stored even when it is null. Any isCanBooking value other than "1"
                // shows errorMess, or a default sold-out text when errorMess is empty.
                bookingResBody = resBody;
                if (resBody != null && !TextUtils.equals("1", resBody.isCanBooking)) {
                    ToastUtils.show(TextUtils.isEmpty(resBody.errorMess) ? "该房型已订完，请选择其他房型" : resBody.errorMess, mActivity);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                HotelUtils.showErrorToast(errorInfo, mActivity);
            }
        });
    }

    public void showPolicyDetail(PricePolicyInfoObject policy) {
        showPolicyDetail(null, policy);
    }

    /**
     * 政策说明
     */
    public void showPolicyDetail(HotelRoomObject room, PricePolicyInfoObject policy) {
        // The title comes from the room name when a room is given; the message prefers
        // detailPolicyInfo and falls back to policyRemark.
        String title = room != null ? room.roomName : policy.roomTypeName;
        String message = TextUtils.isEmpty(policy.detailPolicyInfo) ? policy.policyRemark : policy.detailPolicyInfo;
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton("知道了", null).show();
    }
}
