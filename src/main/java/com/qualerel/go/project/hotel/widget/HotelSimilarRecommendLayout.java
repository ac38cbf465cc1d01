/*
 * Fetches a hotel cross-recommendation list for the hotel detail page and shows it through the
 * base recommend layout. init fills the caller's request body with the device's last known
 * coordinates and sends it only when the city and coordinates are usable. onSuccess takes the
 * parsed response, merges its extra settings and hands the list to the base layout. The XML
 * constructor leaves the request body null, and init then does nothing.
 */
package com.qualerel.go.project.hotel.widget;

import com.qualerel.go.project.hotel.entity.obj.HotelDetailRecommendCrossObject;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.module.location.LocationManager;
import com.qualerel.go.project.hotel.HotelParameter;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelDetailRecommendCrossListReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelDetailRecommendCrosslistResBody;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

/**
 * 酒店详情交叉推荐列表
 */
@NBSInstrumented
public class HotelSimilarRecommendLayout extends BaseSimilarRecommendLayout<HotelDetailRecommendCrossObject> {

    GetHotelDetailRecommendCrossListReqBody requestBody;

    public HotelSimilarRecommendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotelSimilarRecommendLayout(Context context, GetHotelDetailRecommendCrossListReqBody requestBody) {
        super(context);
        this.requestBody = requestBody;
    }

    public void init() {
        if (requestBody != null) {
            // A zero latitude or longitude counts as no fix, and the body then keeps whatever
            // coordinates it already had.
            if (LocationManager.getLastPlace().getLatitude() != 0
                    && LocationManager.getLastPlace().getLongitude() != 0) {
                requestBody.myLon = String.valueOf(LocationManager.getLastPlace().getLongitude());
                requestBody.myLat = String.valueOf(LocationManager.getLastPlace().getLatitude());

            }

            // Empty values and "0" are rejected, so without a city or usable coordinates no
            // request is made.
            if (!TextUtils.isEmpty(requestBody.cityId) && !TextUtils.equals(requestBody.cityId, "0")
                    && !TextUtils.isEmpty(requestBody.myLat)
                    && !TextUtils.isEmpty(requestBody.myLon)
                    && !TextUtils.equals(requestBody.myLat, "0")
                    && !TextUtils.equals(requestBody.myLon, "0")) {

                NetRequest netRequest = RequestFactory.create(new ServiceRequest(HotelParameter.GET_RECOMMEND_CROSSLIST), requestBody, GetHotelDetailRecommendCrosslistResBody.class);
                // Passing this as the callback makes the result arrive in onSuccess.
                activity.sendRequest(netRequest, this);
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The trace enter and exit calls wrap the base class's click handling.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        super.onItemClick(parent, view, position, id);
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
        GetHotelDetailRecommendCrosslistResBody body = (GetHotelDetailRecommendCrosslistResBody
            ) response.getPreParseResponseBody();
        if (body != null) {
            //处理 settings
            if (!HotelUtils.isEmptyList(body.recommendList)) {
                HotelUtils.mergeSettingsJson(body.hotelExtend);
                setRecommendSimilarList(body.recommendList);
            }
        }
    }
}
