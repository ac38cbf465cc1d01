package com.qualerel.go.project.hotel.callback;

import com.qualerel.go.project.hotel.entity.obj.PricePolicyInfoObject;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelSingleRoomResBody;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

/**
 * 专门为单房详情请求的回调
 */
public interface SingleRoomRequestListener {

	/**
	 * 联网请求错误的信息的回调方法
	 * 
	 * @param errorInfo
	 * @param requestInfo
	 */
	public void onRequestError(ErrorInfo errorInfo, RequestInfo requestInfo);

	/**
	 * 联网请求成功的回调方法
	 * 
	 * @param jsonResponse
	 * @param requestInfo
	 */
	public void onRequestSuccess(JsonResponse jsonResponse, RequestInfo requestInfo);

	/**
	 * request canceled的回调方法
	 * 
	 * @param cancelInfo
	 */
	public void onRequestCanceled(CancelInfo cancelInfo);

	/**
	 * 单房详情加载完成的回调
	 * 
	 * @param policyInfo
	 */
	public void onSingleRoomLoaded(GetHotelSingleRoomResBody resObj, PricePolicyInfoObject policyInfo, boolean isChooseByUser);
}
