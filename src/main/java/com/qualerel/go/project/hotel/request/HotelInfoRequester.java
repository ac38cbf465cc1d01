/*
 * Loads one hotel's detail information by id and hands the parsed GetHotelInfoResBody to Callback.
 * requestHotelInfo puts the stored hotel id into a GetHotelCommentInfoReqBody and sends it through
 * the activity. The response handler maps a non-null body to onSuccess. Every other result,
 * including network error, cancellation and business error, goes to onFailure.
 */
package com.qualerel.go.project.hotel.request;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.hotel.HotelParameter;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelCommentInfoReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelInfoResBody;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

/**
 * 请求酒店详情信息
 */
public class HotelInfoRequester {

	private BaseActivity activity;
	/**
	 * May be null; every handler branch checks it before use.
	 */
	private Callback callback;
	private String hotelId;

	public HotelInfoRequester(BaseActivity activity, Callback callback, String hotelId) {
		super();
		this.activity = activity;
		this.callback = callback;
		this.hotelId = hotelId;
	}

	public void requestHotelInfo() {

		// With a null activity nothing is sent and no callback fires. The hotel id is not checked,
		// so a null or empty id is still sent.
		if (activity != null) {

			GetHotelCommentInfoReqBody body = new GetHotelCommentInfoReqBody();
			body.hotelId = hotelId;
			NetRequest request = RequestFactory.create(new ServiceRequest(HotelParameter.GET_INTERNATIONAL_HOTEL_INFO), body, GetHotelInfoResBody.class);
			activity.sendRequest(request, responseHandler);
		}

	}

    private HotelResponseHandler responseHandler = new HotelResponseHandler() {

        @Override
        public void onSucces(JsonResponse o, RequestInfo originalRequest) {

            GetHotelInfoResBody body = (GetHotelInfoResBody) o.getPreParseResponseBody();
            // A success whose body is absent or could not be parsed is reported as a failure.
            if (body == null) {
                if (callback != null) {
                    callback.onFailure();
                }
                return;
            }
            if (callback != null) {
                callback.onSuccess(body);
            }

        }

        @Override
        public void onError(ErrorInfo error, RequestInfo originalRequest) {

            if (callback != null) {
                callback.onFailure();
            }
        }

        @Override
        public void onCanceled(CancelInfo cancel) {

            if (callback != null) {
                callback.onFailure();
            }
        }

        @Override
        public void onBizError(JsonResponse jsonResponse, RequestInfo originalRequest) {
            if (callback != null) {
                callback.onFailure();
            }
        }
    };


	/**
	 * 获取请求的回调
	 */
	public interface Callback {

		public void onFailure();

		public void onSuccess(GetHotelInfoResBody infoEntity);

	}

}
