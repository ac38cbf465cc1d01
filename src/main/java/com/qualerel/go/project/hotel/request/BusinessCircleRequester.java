/*
 * Fetches recommended business circles for a city and reports the outcome through
 * BusinessCircleCallback. The constructor captures the activity, callback, city id and home-page
 * flag. requestBusinessCircles copies the last two into the request body and sends it through the
 * activity with this instance's response handler. Any outcome other than a non-null parsed body
 * ends in the same argument-less onFailure. That includes missing inputs, network error,
 * cancellation and business error, so callers cannot tell the causes apart.
 */
package com.qualerel.go.project.hotel.request;

import android.text.TextUtils;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.hotel.HotelParameter;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.reqbody.InternationalBusinessCircleReqBody;
import com.qualerel.go.project.hotel.entity.resbody.InternationalBusinessCircleResBody;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

/**
 * 请求商圈推荐
 */
public class BusinessCircleRequester {
	private BaseActivity activity;
	private BusinessCircleCallback callback;
	private String cityId;
	private String isHome;
	
	public BusinessCircleRequester(BaseActivity activity, BusinessCircleCallback callback,String cityId,String isHome) {
		super();
		this.activity = activity;
		this.callback = callback;
		this.cityId = cityId;
		this.isHome = isHome;
	}
	
	public void requestBusinessCircles(){
		// A null activity or an empty city id sends nothing and fails at once, so the caller still
		// gets a result callback.
		if(activity != null && !TextUtils.isEmpty(cityId)){
			InternationalBusinessCircleReqBody reqBody = new InternationalBusinessCircleReqBody();
			reqBody.cityId = cityId;//城市ID
			reqBody.isHome = isHome;//是否为首页
			NetRequest netRequest = RequestFactory.create(new ServiceRequest( HotelParameter.GET_BUSINESS_INTRODUCED), reqBody, InternationalBusinessCircleResBody.class);
			activity.sendRequest(netRequest, responseHandler);
		}else {
			if (callback != null) {
				callback.onFailure();
			}
		}
	}
	
	/**
	 * One handler serves every request this instance sends. It reads the callback field when a
	 * result arrives, and a null callback turns each branch into a no-op.
	 */
	private HotelResponseHandler responseHandler = new HotelResponseHandler() {

        @Override
        public void onSucces(JsonResponse jsonResponse, RequestInfo originalRequest) {

            InternationalBusinessCircleResBody body = (InternationalBusinessCircleResBody) jsonResponse.getPreParseResponseBody();
            // A success with no parsed body is reported as a failure.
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
	
	public interface BusinessCircleCallback{
		public void onSuccess(InternationalBusinessCircleResBody body);
		public void onFailure();
	}
}
