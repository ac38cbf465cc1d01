/*
 * Asks the server for a place name near the device's last known position and reports it through
 * PoiNameCallback. requestPoiName reads latitude and longitude from LocationManager's last place
 * and turns them into strings. It sends the request on its own background-policy NetClient rather
 * than through the activity, with a two-second timeout. The handler maps a non-null body to
 * success and every other outcome to failure.
 */
package com.qualerel.go.project.hotel.request;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.location.LocationManager;
import com.qualerel.go.project.hotel.HotelParameter;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.reqbody.GetPoiNameByGaodeLatLngReq;
import com.qualerel.go.project.hotel.entity.resbody.GetPoiNameByGaodeLatLngRes;
import com.qualerel.net.HttpTask;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.RequestManagerHolder;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.client.ConnectionPolicy;
import com.qualerel.netframe.client.NetClient;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

import java.util.concurrent.TimeUnit;

public class PoiNameRequester {

	private BaseActivity activity;
	private PoiNameCallback callback;
	
	public PoiNameRequester(BaseActivity activity, PoiNameCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}
	public void requestPoiName(){
		// A null activity sends nothing and fires no callback, although the activity is not
		// otherwise used to send.
		if(activity != null){
			GetPoiNameByGaodeLatLngReq req = new GetPoiNameByGaodeLatLngReq();
			// The coordinate is turned into a string by concatenation, so a latitude of 31.23 is
			// sent as "31.23".
			req.locationLat = LocationManager.getLastPlace().getLocationInfo().getLatitude()+"";
			req.locationLon = LocationManager.getLastPlace().getLocationInfo().getLongitude()+"";
			ServiceRequest request = new ServiceRequest(HotelParameter.HOTEL_GET_GAODE_NEAR_POI_NAME);
			// A dedicated client built from ChainContext's task and background connection policy
			// keeps the two-second timeout set below on this client alone.
			HttpTask task = ChainContext.getTask();
			ConnectionPolicy policy = ChainContext.getConfig(ChainContext.Type.BACKGROUND);
			NetClient client = new NetClient(policy, task);
			client.setTimeout(2L, TimeUnit.SECONDS);
			RequestManagerHolder.create(client).executeAsync(RequestFactory.create(request, req, GetPoiNameByGaodeLatLngRes.class), responseHandler);
			
		}
	}
	
	private HotelResponseHandler responseHandler = new HotelResponseHandler() {

        @Override
        public void onSucces(JsonResponse o, RequestInfo originalRequest) {

            // A null parsed body counts as a failure.
            GetPoiNameByGaodeLatLngRes body = (GetPoiNameByGaodeLatLngRes) o.getPreParseResponseBody();
            if (body == null) {
                if (callback != null) {
                    callback.onGetPoiNameFailure();
                }
                return;
            }
            if (callback != null) {
                callback.onGetPoiNameSuccess(body);
            }

        }

        @Override
        public void onError(ErrorInfo error, RequestInfo originalRequest) {

            if (callback != null) {
                callback.onGetPoiNameFailure();
            }
        }

        @Override
        public void onCanceled(CancelInfo cancel) {

            if (callback != null) {
                callback.onGetPoiNameFailure();
            }
        }

        @Override
        public void onBizError(JsonResponse jsonResponse, RequestInfo originalRequest) {

            if (callback != null) {
                callback.onGetPoiNameFailure();
            }
        }
    };
	/**
	 * 获取地址名的回调
	 */
	public interface PoiNameCallback{
		public void onGetPoiNameFailure();
		public void onGetPoiNameSuccess(GetPoiNameByGaodeLatLngRes hotelPoi);
	}
	
}
