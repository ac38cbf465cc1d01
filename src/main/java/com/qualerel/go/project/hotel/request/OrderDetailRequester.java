/*
 * Loads one hotel order's detail and reports through Listener, choosing the service by login state
 * and the realtime flag. Instances come only from Builder, which copies its settings and then
 * creates a non-cancelable loading dialog for the activity. When logged in, requestOrderDetail
 * sends the member body carrying memberId; otherwise it sends the non-member body keyed by booking
 * mobile. It returns the key from sendRequest, or an empty string when nothing was sent. The
 * shared handler dismisses the dialog and maps each outcome to onSuccess or onFailure.
 */
package com.qualerel.go.project.hotel.request;

import android.text.TextUtils;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.HotelParameter;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.reqbody.NewGetHotelOrderDetailReqBody;
import com.qualerel.go.project.hotel.entity.reqbody.NewNonMeberGetHotelOrderDetailReqBody;
import com.qualerel.go.project.hotel.entity.resbody.OrderDetailInfoResBody;
import com.qualerel.go.widget.dialog.LoadingDialog;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

public class OrderDetailRequester {
	private LoadingDialog loadingDialog;
	private BaseActivity activity;
	/**
	 * Opaque value echoed back unchanged in onSuccess; it plays no part in the request.
	 */
	private int source;
	
	private String orderSerialId;
	private String mobile;
	private boolean realtime;
	
	private String extendOrderType;
	private String orderMemberId;
	private boolean needSubmit;
	
	/**回调*/
	private Listener listener;
	
	/**
	 * Private so that instances come only from Builder.build. Here activity is still null, so
	 * initDialog does nothing; build calls it again once the activity is set.
	 */
	private OrderDetailRequester(){
		initDialog();
	}
	
	/**
	 * An empty message keeps the dialog's current text. If no dialog was created because the
	 * activity was null at build time, showing and hiding do nothing.
	 */
	private void showLoading(String msg, boolean show) {
		if (loadingDialog != null) {
			if (show) {
				if (!TextUtils.isEmpty(msg)) {
					loadingDialog.setMessage(msg);
				}
				loadingDialog.show();
			} else {
				loadingDialog.dismiss();
			}

		}
	}
	
	private void initDialog(){
		if(activity != null && loadingDialog == null){
			loadingDialog = new LoadingDialog(activity);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setCancelable(false);
		}
	}
	
	public String requestOrderDetail() {
		ServiceRequest serviceRequest = null;
		// Login state and realtime together pick one of four services. For example, logged in with
		// realtime uses GET_ORDER_DETAIL_REALTIME, while not logged in and not realtime uses
		// GET_NONMEMBER_ORDER_DETAIL.
		if (AccountPrefs.getInstance(activity).isLoggedIn()) {
			// 登录态
			if(realtime){
				serviceRequest = new ServiceRequest(HotelParameter.GET_ORDER_DETAIL_REALTIME);
			}else{
				serviceRequest = new ServiceRequest(HotelParameter.GET_ORDER_DETAIL);
			}			
		} else {
			// 非登录态
			if(realtime){
				serviceRequest = new ServiceRequest(HotelParameter.GET_NONMEMBER_ORDER_DETAIL_REALTIME);
			}else{
				serviceRequest = new ServiceRequest(HotelParameter.GET_NONMEMBER_ORDER_DETAIL);
			}			
		}

		if (AccountPrefs.getInstance(activity).isLoggedIn()) {
			NewGetHotelOrderDetailReqBody body = new NewGetHotelOrderDetailReqBody();
			body.memberId = AccountPrefs.getInstance(activity).getMemberId();
			body.orderSerialId = orderSerialId;
			body.extendOrderType = extendOrderType;
			body.orderMemberId = orderMemberId;
            
            NetRequest request = RequestFactory.create(serviceRequest, body, OrderDetailInfoResBody.class);
			
			// Only the member path shows the loading dialog. The non-member request below is sent
			// without it, yet every handler branch still calls dismiss.
			showLoading("", true);
			return activity.sendRequest(request, responseHandler);

		} else {
            NewNonMeberGetHotelOrderDetailReqBody nonMeberBody = new NewNonMeberGetHotelOrderDetailReqBody();
			// A non-member order cannot be queried without the booking mobile. The listener gets
			// an immediate failure with a message and a null error and request, and the method
			// falls through to return an empty string.
			if (TextUtils.isEmpty(mobile)) {
				// 参数错误
				if (listener != null) {
					listener.onFailure(null, "非会员订单手机号码不能为空", null);
				}
			} else {
				nonMeberBody.bookMobile = mobile;
				nonMeberBody.orderSerialId = orderSerialId;
				NetRequest request = RequestFactory.create(serviceRequest, nonMeberBody, OrderDetailInfoResBody.class);
				return activity.sendRequest(request, responseHandler);
			}
		}
		return "";
	}

    private HotelResponseHandler responseHandler = new HotelResponseHandler() {

        @Override
        public void onSucces(JsonResponse response, RequestInfo originalRequest) {

            // Dismissing first closes the dialog whatever the listener then does.
            showLoading("", false);

            OrderDetailInfoResBody body = (OrderDetailInfoResBody) response.getPreParseResponseBody();
            // A missing parsed body becomes a failure with a fixed message and no ErrorInfo.
            if (body == null) {
                if (listener != null) {
                    listener.onFailure(null, "接口错误", null);
                }
            } else {
                if (listener != null) {
                    listener.onSuccess(body, source);
                }
            }
        }



        @Override
        public void onError(ErrorInfo error,
                RequestInfo originalRequest) {
            showLoading("", false);

            if (listener != null) {
                // Network errors pass the ErrorInfo and the original request, with an empty
                // message.
                listener.onFailure(error, "", originalRequest);
            }
        }



        @Override
        public void onCanceled(CancelInfo cancel) {
            showLoading("", false);

            if (listener != null) {
                listener.onFailure(null, "", null);
            }

        }

        @Override
        public void onBizError(JsonResponse jsonResponse,
                RequestInfo originalRequest) {
            showLoading("", false);

            if (listener != null) {
                // Business errors pass the server's response description as the message, with a
                // null ErrorInfo.
                listener.onFailure(null, jsonResponse.getRspDesc(), originalRequest);
            }
        }
    };



    public static class Builder{
        private BaseActivity activity;
        private int source;
        private String extendOrderType;
        private String orderId;
        private String mobile;
        private boolean realtime;
        private Listener listener;
        private String orderMemberId;
        private boolean needSubmit;

        /**
         * The activity, order id and listener are required up front. The other settings default to
         * 0, null or false unless a setter is called.
         */
        public Builder(BaseActivity activity, String orderId, Listener listener){
            this.activity = activity;
            this.orderId = orderId;
            this.listener = listener;
        }

        public Builder setSource(int source) {
            this.source = source;
            return this;
        }

        public Builder setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public Builder setExtendOrderType(String extendOrderType) {
            this.extendOrderType = extendOrderType;
            return this;
        }

        public Builder setRealtime(boolean realtime) {
            this.realtime = realtime;
            return this;
        }

        public Builder setNeedSubmit(boolean needSubmit) {
            this.needSubmit = needSubmit;
            return this;
        }

        public Builder setOrderMemberId(String orderMemberId){
            this.orderMemberId = orderMemberId;
            return this;
        }

        public OrderDetailRequester build(){
            OrderDetailRequester requester = new OrderDetailRequester();
            requester.activity = activity;
            requester.extendOrderType = extendOrderType;
            requester.orderMemberId = orderMemberId;
            requester.needSubmit = needSubmit;
            requester.source = source;
            requester.orderSerialId = orderId;
            requester.realtime = realtime;
            requester.mobile = mobile;
            requester.listener = listener;
            // the dialog needs the activity, which is only known here
            requester.initDialog();
            return requester;
        }
    }

	
	/**
	 * 请求结果的回调
	 */
	public interface Listener{
		public void onSuccess(OrderDetailInfoResBody body, int source);
		/**
		 * errorInfo is non-null only for network errors. bizError carries a message for the
		 * missing-mobile, empty-body and business failures, and is empty for network errors and
		 * cancellation.
		 */
		public void onFailure(ErrorInfo errorInfo, String bizError, RequestInfo originalRequest);
	}
}
