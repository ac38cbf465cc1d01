/*
 * Loads a hotel's info and then opens its introduction page. actEvent stores the context, hotel id
 * and isGlobal flag in fields, then sends either the domestic or the international info request.
 * Both requests parse into GetHotelInfoResBody and report to the shared listener. On success with
 * a non-null body, the listener picks the international or domestic introduction activity with the
 * same "1" test used for the request. Business errors, cancels and transport errors do nothing, so
 * no page and no message appear.
 */
package com.qualerel.go.project.hotel.manualtarget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qualerel.go.module.request.RequestHelper;
import com.qualerel.go.project.hotel.HotelDetailIntroductionActivity;
import com.qualerel.go.project.hotel.HotelParameter;
import com.qualerel.go.project.hotel.InternationalDetailIntroductionActivity;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelCommentInfoReqBody;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelInfoReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelInfoResBody;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.request.RouteRequest;

/**
 * 酒店设施评论
 */
public class HotelFacilityCommentTarget extends ContextAction {
    private Context mContext;
    private String hotelId;
    private String isGlobal;
    private RequestHelper mHttpService;
    private GetHotelInfoResBody resBodyHotelInfo;

    //国内国际酒店接口获取网络数据
    private void initHotelRequest(Context context) {
        GetHotelInfoReqBody body = new GetHotelInfoReqBody();
        body.hotelId = hotelId;
        // The cs value "2" is sent only on the domestic request; the international body carries
        // just the hotel id.
        body.cs = "2";

        // A new RequestHelper is created per request and replaces the one stored in the field.
        mHttpService = new RequestHelper();
        ServiceRequest serviceRequest = new ServiceRequest(HotelParameter.GET_HOTEL_INFO);
        mHttpService.send(RequestFactory.create(serviceRequest, body, GetHotelInfoResBody.class), listener);
    }

    private void initInternationalHotelRequest(Context context) {
        GetHotelCommentInfoReqBody body = new GetHotelCommentInfoReqBody();
        body.hotelId = hotelId;

        mHttpService = new RequestHelper();
        ServiceRequest serviceRequest = new ServiceRequest(HotelParameter.GET_INTERNATIONAL_HOTEL_INFO);
        // The international reply is parsed into the same GetHotelInfoResBody class, so one
        // listener serves both endpoints.
        mHttpService.send(RequestFactory.create(serviceRequest, body, GetHotelInfoResBody.class), listener);
    }

    @Override
    public void actEvent(Context context, RouteRequest request) {
        mContext = context;
        hotelId = request.getExtra("hotelId");
        isGlobal = request.getExtra("isGlobal");
        // Only "1" uses the international endpoint, as only "1" opens the international page.
        // Null, empty or any other value queries the domestic one.
        if (!TextUtils.equals(isGlobal, "1")) {
            initHotelRequest(context);
        } else {
            initInternationalHotelRequest(context);
        }
    }

    /**
     * Created with the instance, before any actEvent call. It reads mContext and isGlobal only
     * when the reply arrives, so it uses the values of the latest actEvent call.
     */
    HotelResponseHandler listener = new HotelResponseHandler() {

        @Override
        public void onSucces(JsonResponse jsonResponse, RequestInfo requestInfo) {
            resBodyHotelInfo = (GetHotelInfoResBody) jsonResponse.getPreParseResponseBody();
            // A null body opens no page.
            if (resBodyHotelInfo != null) {//数据获得成功,转发跳转下个页面
                if (TextUtils.equals("1", isGlobal)) {
                    Intent intent = new Intent(mContext, InternationalDetailIntroductionActivity.class);
                    intent.putExtra("resBody", resBodyHotelInfo);
                    // IF_INTERNATIONAL always matches the activity chosen, because both follow the
                    // same isGlobal test.
                    intent.putExtra("IF_INTERNATIONAL", true);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, HotelDetailIntroductionActivity.class);
                    intent.putExtra("resBody", resBodyHotelInfo);
                    intent.putExtra("IF_INTERNATIONAL", false);
                    mContext.startActivity(intent);
                }
            }
        }

        // Business errors, cancels and transport errors are left silent; the user gets no page and
        // no message.
        @Override
        public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {

        }

        @Override
        public void onCanceled(CancelInfo cancelInfo) {

        }

        @Override
        public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {

        }
    };

}
