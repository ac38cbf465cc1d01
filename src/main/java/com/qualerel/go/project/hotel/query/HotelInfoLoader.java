/*
 * Builds one hotel-info request and relays its outcome to a listener. The nested Builder fills a
 * GetHotelInfoReqBody and puts the activity, the body and the listener into a new loader.
 * requestHotelInfo then creates the response handler through execute and sends the request through
 * the activity with that handler. Each handler callback passes its result on to the listener,
 * which is checked for null at the moment the callback fires.
 */
package com.qualerel.go.project.hotel.query;

import android.text.TextUtils;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.HotelParameter;
import com.qualerel.go.project.hotel.callback.HotelRequestListener;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelInfoReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelInfoResBody;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

public class HotelInfoLoader extends HotelBaseTask {

    /**
     * Only Builder.build sets this; while it is null, requestHotelInfo sends nothing.
     */
    private GetHotelInfoReqBody requestBody;

    /**
     * Private, so the only way to get an instance is Builder.build, which fills activity,
     * requestBody and dataSource.
     */
    private HotelInfoLoader() {
    }

    /**
     * Each call replaces the inherited request field with a new handler, so calling
     * requestHotelInfo twice gives each send its own handler object.
     */
    @Override
    void execute() {
        request = new HotelResponseHandler() {
            @Override
            public void onBizError(JsonResponse response, RequestInfo info) {
                if (null != dataSource) {
                    dataSource.onBizFailure(response, info);
                }
            }

            @Override
            public void onSucces(JsonResponse response, RequestInfo info) {
                if (null != dataSource) {
                    dataSource.onRequestSuccess(response, info);
                }
            }

            @Override
            public void onError(ErrorInfo info, RequestInfo requestInfo) {
                if (null != dataSource) {
                    dataSource.onRequestError(info, requestInfo);
                }
            }

            @Override
            public void onCanceled(CancelInfo info) {
                if (null != dataSource) {
                    dataSource.onRequestCanceled(info);
                }
            }
        };
    }

    /**
     * execute must run first so that this.request holds a handler before it is passed to
     * sendRequest. If any of the three fields is null, the handler is still created, but no
     * request goes out and the listener is never called.
     */
    public void requestHotelInfo() {
        execute();

        if (null != activity && null != requestBody && null != dataSource) {
            ServiceRequest serviceRequest = new ServiceRequest(HotelParameter.GET_HOTEL_INFO);
            // This local shadows the inherited request field, which is why the handler is passed
            // below as this.request.
            NetRequest request = RequestFactory.create(serviceRequest, requestBody, GetHotelInfoResBody.class);
            activity.sendRequest(request, this.request);
        }
    }

    public static class Builder {

        private BaseActivity activity;

        /**
         * No Builder method assigns cs, so build always sees it empty and sends the default "2".
         */
        private String cs;

        /**
         * No Builder method assigns this either, so the request's filterConditions is always null.
         */
        private String filterConditions;

        private String hotelId;

        private String hourRoom;

        private HotelRequestListener listener;

        public Builder(BaseActivity activity, String hotelId, HotelRequestListener listener) {
            this.activity = activity;
            this.hotelId = hotelId;
            this.listener = listener;
        }

        public Builder setHourRoom(String hourRoomValue){
            this.hourRoom = hourRoomValue;
            return this;
        }

        /**
         * The member id is read from AccountPrefs when build runs, not when the request is sent.
         * If setHourRoom was never called, isHourRoom stays null.
         */
        public HotelInfoLoader build() {
            HotelInfoLoader infoLoader = new HotelInfoLoader();
            infoLoader.activity = this.activity;
            GetHotelInfoReqBody requestBody = new GetHotelInfoReqBody();
            requestBody.hotelId = hotelId;
            // TextUtils.isEmpty treats null and "" the same, so both fall back to "2".
            requestBody.cs = TextUtils.isEmpty(cs) ? "2" : cs;
            requestBody.filterConditions = filterConditions;
            requestBody.memberId = AccountPrefs.getInstance(activity).getMemberId();
            requestBody.isHourRoom = hourRoom;
            infoLoader.requestBody = requestBody;
            infoLoader.dataSource = this.listener;
            return infoLoader;
        }
    }
}
