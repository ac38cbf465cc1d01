/*
 * Fetches one room's price data from the hotel service and hands it to a
 * SingleRoomRequestListener. RoomRequestBuilder gathers the hotel, policy, room type and dates,
 * and build turns them into a GetHotelSingleRoomReqBody carrying the member id from AccountPrefs.
 * requestSingleRoom creates the response handler through execute and then sends the body through
 * the activity. The handler forwards each network outcome to the listener, passing on only the
 * first price policy of a successful result.
 */
package com.qualerel.go.project.hotel.query;

import android.text.TextUtils;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.HotelParameter;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.callback.SingleRoomRequestListener;
import com.qualerel.go.project.hotel.entity.obj.PricePolicyInfoObject;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelSingleRoomReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelSingleRoomResBody;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.string.StringFlags;

/**
 * 查询单个房间
 */
public class SingleRoomRequest extends HotelBaseTask {
    private GetHotelSingleRoomReqBody reqBody;
    private SingleRoomRequestListener callback;

    /**
     * The constructor is private, so instances come only from RoomRequestBuilder.build, which sets
     * the activity, body and listener.
     */
    private SingleRoomRequest() {
    }

    @Override
    void execute() {
        // Each call replaces the inherited handler, and every callback checks the listener for
        // null before forwarding.
        request = new HotelResponseHandler() {
            @Override
            public void onBizError(JsonResponse response, RequestInfo info) {
                if (callback != null) {
                    callback.onRequestSuccess(response,info);
                }
            }

            @Override
            public void onCanceled(CancelInfo info) {
                if (callback != null) {
                    callback.onRequestCanceled(info);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo info) {
                if (callback != null) {
                    callback.onRequestError(errorInfo, info);
                }
            }

            @Override
            public void onSucces(JsonResponse response, RequestInfo info) {
                // Only the first price policy is passed on, and the flag is true when its
                // isCanYuDing is "0". A response without a room or policy is passed on with a null
                // policy, so the caller can close its loading dialog.
                GetHotelSingleRoomResBody resBody = response.getPreParseResponseBody();
                if (resBody != null && callback != null && resBody.room != null && !HotelUtils.isEmptyList(resBody.room.pricePolicyInfo)) {
                    PricePolicyInfoObject policyInfo = resBody.room.pricePolicyInfo.get(0);
                    callback.onSingleRoomLoaded(resBody,policyInfo,TextUtils.equals("0",policyInfo.isCanYuDing));
                } else if (callback != null) {
                    callback.onSingleRoomLoaded(resBody, null, false);
                }
            }
        };
    }

    public void requestSingleRoom() {
        // execute runs first so that sendRequest gets the handler just created. If the activity,
        // body or listener is null, nothing is sent and the listener is never called.
        execute();
        if (activity != null && reqBody != null && callback != null) {
            ServiceRequest serviceRequest = new ServiceRequest(HotelParameter.GET_HOTEL_SINGLE_ROOM);
            activity.sendRequest(RequestFactory.create(serviceRequest, reqBody, GetHotelSingleRoomResBody.class), request);
        }
    }

    /**
     * The constructor takes the values every request needs. The setters return the builder so
     * calls can be chained, and any field not set through them is copied into the body as null.
     */
    public static class RoomRequestBuilder {
        private BaseActivity activity;
        private SingleRoomRequestListener callback;
        private String hotelId;
        private String comeDate;
        private String leaveDate;
        private String policyId;
        private String roomTypeId;
        private String isReviseDate;
        private String rooms;
        private String isSelectDianPing;
        private String isRecommend;
        private String isAutoToPay;

        public RoomRequestBuilder(BaseActivity activity, SingleRoomRequestListener callback, String hotelId, String policyId, String roomTypeId) {
            this.activity = activity;
            this.callback = callback;
            this.hotelId = hotelId;
            this.policyId = policyId;
            this.roomTypeId = roomTypeId;
        }

        public RoomRequestBuilder setComeDate(String comeDate) {
            this.comeDate = comeDate;
            return this;
        }

        public SingleRoomRequest build() {
            GetHotelSingleRoomReqBody reqBody = new GetHotelSingleRoomReqBody();
            // The member id is read from AccountPrefs when build runs, so the activity must
            // already be usable at that point.
            reqBody.memberId = AccountPrefs.getInstance(activity).getMemberId();
            reqBody.comeDate = comeDate;
            reqBody.leaveDate = leaveDate;
            reqBody.hotelId = hotelId;
            reqBody.policyId = policyId;
            reqBody.roomTypeId = roomTypeId;
            reqBody.isReviseDate = isReviseDate;
            reqBody.rooms = rooms;
            reqBody.isSelectDianPing = isSelectDianPing;
            reqBody.isRecommend = isRecommend;
            reqBody.isAutoToPay = isAutoToPay;

            // Each build call makes a new request object with its own body.
            SingleRoomRequest request = new SingleRoomRequest();
            request.activity = activity;
            request.reqBody = reqBody;
            request.callback = callback;
            return request;
        }

        public RoomRequestBuilder setLeaveDate(String leaveDate) {
            this.leaveDate = leaveDate;
            return this;
        }

        public RoomRequestBuilder setRecommend(String isRecommend) {
            this.isRecommend = isRecommend;
            return this;
        }

        public RoomRequestBuilder setAutoToPay(String isAutoToPay) {
            // The flag is stored as "1" when StringFlags.isOne accepts the input, otherwise as
            // "0".
            this.isAutoToPay = StringFlags.isOne(isAutoToPay) ? "1" : "0";
            return this;
        }
    }
}
