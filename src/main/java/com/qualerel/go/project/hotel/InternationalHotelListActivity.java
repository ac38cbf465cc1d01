package com.qualerel.go.project.hotel;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.obj.FilterOption;
import com.qualerel.go.project.hotel.entity.obj.InternationalHotelSearchCondition;
import com.qualerel.go.project.hotel.entity.obj.LiveInfo;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelSearchTypeReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelSearchTypeResBody;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;

import java.util.ArrayList;

/**
 * 国际酒店列表（issue 9）。此处只有共用筛选控件（ExpandTabView、HotelFilterLayout、HotelLocationAreaView）
 * 与首页（HotelHomeInternationalManager）调用到的部分：查询条件 "data"、入住人信息、各筛选的选择结果。
 */
public class InternationalHotelListActivity extends BaseActivity {

    public InternationalHotelSearchCondition searchCondition;
    /** 筛选弹窗确认的条件 */
    public ArrayMap<String, String> selectedFilters;
    public FilterOption locationOption;
    public GetHotelSearchTypeResBody.TagInfo metroTag;
    public String distance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchCondition = (InternationalHotelSearchCondition) getIntent().getSerializableExtra("data");
        if (searchCondition == null) {
            searchCondition = new InternationalHotelSearchCondition();
        }
    }

    /**
     * 入住信息（HotelListRequester 按 LiveInfo 填请求），儿童年龄以逗号分隔
     */
    public static LiveInfo buildLiveInfo(String roomNum, String adultNum, String childNum, ArrayList<String> childAges) {
        LiveInfo liveInfo = new LiveInfo();
        liveInfo.roomCount = roomNum;
        liveInfo.adultCount = adultNum;
        liveInfo.childrenCount = childNum;
        liveInfo.childrenAge = childAges == null ? "" : TextUtils.join(",", childAges);
        return liveInfo;
    }

    public void onLocationAreaPopupShow() {
    }

    public void onPriceStarPopupShow() {
    }

    public void onFilterPopupShow() {
    }

    public void onFilterConfirmed(ArrayMap<String, String> filters) {
        selectedFilters = filters;
    }

    public void applyLocationOption(FilterOption option, String distance) {
        locationOption = option;
        metroTag = null;
        this.distance = distance;
    }

    public void applyMetroTag(GetHotelSearchTypeResBody.TagInfo tagInfo, String distance) {
        metroTag = tagInfo;
        locationOption = null;
        this.distance = distance;
    }

    /**
     * 地铁线路/站点标签（hotelsearchtype）
     */
    public void requestMetroFilters(HotelResponseHandler handler) {
        GetHotelSearchTypeReqBody reqBody = new GetHotelSearchTypeReqBody();
        reqBody.cityId = searchCondition.cityId;
        sendRequest(RequestFactory.create(new ServiceRequest(HotelParameter.HOTEL_SEARCH_TYPE), reqBody,
                GetHotelSearchTypeResBody.class), handler);
    }
}
