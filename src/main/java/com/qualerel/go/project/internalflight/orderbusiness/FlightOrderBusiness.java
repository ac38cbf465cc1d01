/*
 * Carries out the flight order actions of the shared order center: cancel, delete, pay and opening
 * the detail page. Cancel and pay first fetch the order's payment info through
 * FlightChoosePaymentActivity.requestPayInfo, and flags in that response choose the confirm text
 * or whether a confirm step appears. Delete asks for confirmation before it sends its request.
 * Each network path shows the one shared loading dialog first and dismisses it in every callback,
 * and a successful cancel or delete ends with refreshOrderList.
 */
package com.qualerel.go.project.internalflight.orderbusiness;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.ordercenter.OrderAction;
import com.qualerel.go.module.ordercenter.entity.obj.OrderCombObject;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.internalflight.FlightChoosePaymentActivity;
import com.qualerel.go.project.internalflight.FlightParameter;
import com.qualerel.go.project.internalflight.entity.reqbody.DeleteFlightOrderReqBody;
import com.qualerel.go.project.internalflight.entity.reqbody.GetCancelFlightOrderReqBody;
import com.qualerel.go.project.internalflight.entity.resbody.GetFlightOrderPayInfoResBody;
import com.qualerel.go.widget.dialog.LoadingDialog;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.track.TrackManager;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.widget.helper2.DialogFactory;

/**
 * 描述 机票订单操作
 */
public class FlightOrderBusiness extends OrderAction {
	/**
	 * One loading dialog reused by all actions; the first showDialog call creates it with that
	 * call's activity, and later calls reuse it even when given another activity.
	 */
	private LoadingDialog mProgressDialog = null;

	private void gotoPaymentActivity(BaseActivity context, String orderId, String ticketOrderId) {
		FlightChoosePaymentActivity.launch(context, orderId, ticketOrderId, true);
	}

	/**
	 * Cancel takes two steps: the pay-info response picks the confirm message, and the cancel
	 * request is sent only after the right button is tapped. A null response body just dismisses
	 * the loading dialog and shows nothing.
	 */
	@Override
	public void cancel(final BaseActivity context, final OrderCombObject order) {
		showDialog(context);
		FlightChoosePaymentActivity.requestPayInfo(context, order.orderId, order.orderSerialId, R.string.loading_public_default, new RequestCallback() {
			@Override
			public void onSuccess(JsonResponse paramJsonResponse, RequestInfo paramRequestInfo) {
				cancleDialog();
				GetFlightOrderPayInfoResBody resBody = (GetFlightOrderPayInfoResBody) paramJsonResponse.getPreParseResponseBody();
				if (resBody != null) {
					// Only an isNeedHBCancel of exactly "1" replaces the default cancel tip with
					// the server's description; null or any other value keeps the resource text.
					String needHBCancel = resBody.isNeedHBCancel;
					String cancelMessage = context.getResources().getString(R.string.order_cancel_tips);
					if ("1".equals(needHBCancel)) {
						cancelMessage = resBody.isNeedHBCancelDesc;
					}

					String cancel = context.getResources().getString(R.string.order_cancel_abandon);
					String affirm = context.getResources().getString(R.string.order_cancel_ensure);

					// Only the right (affirm) button gets a listener here, so no cancel request
					// goes out unless that button is tapped.
					DialogFactory.createWithTwoButtons(context, cancelMessage, cancel, affirm).setRightButtonListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The enter and exit trace calls bracket the click body; the request
							// is asynchronous, so exit runs before its callback.
							NBSEventTraceEngine.onClickEventEnter(v, this);
							showDialog(context);
							// The order member id and extend type come straight from the list
							// item; on success the toast is followed by a list refresh so the new
							// order state shows.
							cancelOrder(context, order.orderId, order.orderSerialId, "", order.orderMemberId, order.extendOrderType, new RequestCallback() {
								@Override
								public void onError(ErrorInfo paramErrorInfo, RequestInfo paramRequestInfo) {
									cancleDialog();
									ToastUtils.show(paramErrorInfo.getDesc(), context);
								}

								@Override
								public void onBizError(JsonResponse paramJsonResponse, RequestInfo paramRequestInfo) {
									cancleDialog();
									ToastUtils.show(paramJsonResponse.getRspDesc(), context);
								}

								@Override
								public void onSuccess(JsonResponse paramJsonResponse, RequestInfo paramRequestInfo) {
									cancleDialog();
									ToastUtils.show(context.getResources().getString(R.string.order_cancel_success), context);
									refreshOrderList(context);
								}
							});
							NBSEventTraceEngine.onClickEventExit();
						}
					}).show();
				}
			}

			// If the pay-info request fails, the base handler runs first, then the dialog is
			// dismissed and the error text is toasted.
			@Override
			public void onError(ErrorInfo paramErrorInfo, RequestInfo paramRequestInfo) {
				super.onError(paramErrorInfo, paramRequestInfo);
				cancleDialog();
				ToastUtils.show(paramErrorInfo.getDesc(), context);
			}

			@Override
			public void onBizError(JsonResponse paramJsonResponse, RequestInfo paramRequestInfo) {
				super.onBizError(paramJsonResponse, paramRequestInfo);
				cancleDialog();
				ToastUtils.show(paramJsonResponse.getRspDesc(), context);
			}
		});
	}

	/**
	 * Builds the cancel body and sends it through the activity with the caller's callback;
	 * memberId comes from the stored account, while orderMemberId is taken from the order.
	 */
	private void cancelOrder(BaseActivity context, String orderId, String pOrderID, String cancelReason, String orderMemberId, String extendOrderType, RequestCallback callBacl) {
		GetCancelFlightOrderReqBody reqBody = new GetCancelFlightOrderReqBody();
		reqBody.orderId = orderId;
		reqBody.OrderSerialId = pOrderID;
		reqBody.cancelReason = "4";
		reqBody.orderMemberId = orderMemberId;
		reqBody.extendOrderType = extendOrderType;
		reqBody.memberId = AccountPrefs.getInstance(context).getMemberId();
		FlightParameter parameter = FlightParameter.CANCEL_FLIGHT_ORDER;
		context.sendRequest(RequestFactory.create(new ServiceRequest(parameter), reqBody), callBacl);
	}

	/**
	 * Delete needs no pay-info lookup: the confirm dialog opens at once, and the loading dialog
	 * appears only after the right button is tapped.
	 */
	@Override
	public void delete(final BaseActivity context, final OrderCombObject order) {
		String deleteMessage = context.getResources().getString(R.string.order_delete_tips);
		String cancel = context.getResources().getString(R.string.order_delete_abandon);
		String affirm = context.getResources().getString(R.string.order_delete_ensure);
		DialogFactory.createWithTwoButtons(context, deleteMessage, cancel, affirm).setRightButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				showDialog(context);
				DeleteFlightOrderReqBody reqBody = new DeleteFlightOrderReqBody();
				reqBody.orderId = order.orderId;
				reqBody.OrderSerialId = order.orderSerialId;
				reqBody.memberId = AccountPrefs.getInstance(context).getMemberId();

				FlightParameter parameter = FlightParameter.DELETE_FLIGHT_ORDER;
				NetRequest netRequest = RequestFactory.create(new ServiceRequest(parameter), reqBody);

				context.sendRequest(netRequest, new RequestCallback() {
					@Override
					public void onBizError(JsonResponse paramJsonResponse, RequestInfo paramRequestInfo) {
						super.onBizError(paramJsonResponse, paramRequestInfo);
						cancleDialog();
						ToastUtils.show(paramJsonResponse.getRspDesc(), context);
					}

					@Override
					public void onError(ErrorInfo paramErrorInfo, RequestInfo paramRequestInfo) {
						super.onError(paramErrorInfo, paramRequestInfo);
						cancleDialog();
						ToastUtils.show(paramErrorInfo.getDesc(), context);
					}

					@Override
					public void onSuccess(JsonResponse paramJsonResponse, RequestInfo paramRequestInfo) {
						cancleDialog();
						ToastUtils.show(context.getResources().getString(R.string.order_delete_success), context);
						// The refresh runs only on success; business and network errors leave the
						// list unchanged.
						refreshOrderList(context);
					}

				});
				NBSEventTraceEngine.onClickEventExit();
			}
		}).show();
	}

	@Override
	public void jumpDetail(BaseActivity context, OrderCombObject order) {
		Router.urlRoute(order.jumpUrl).start(context);
		// The event label joins the fixed "jp" tag with the order status, so a status of "2" gives
		// "xq_jp_2".
		TrackManager.getInstance(context).trackActivity(context, "v_1005", String.format("xq_%s_%s", "jp", order.orderStatus));
	}

	/**
	 * super.pay runs before anything else here; the pay-info request then uses the flight payment
	 * loading text instead of the default text used by cancel.
	 */
	@Override
	public void pay(final BaseActivity context, final OrderCombObject order) {
		super.pay(context, order);
		showDialog(context);
		FlightChoosePaymentActivity.requestPayInfo(context, order.orderId, order.orderSerialId, R.string.loading_flight_payment_hint, new RequestCallback() {
			@Override
			public void onSuccess(JsonResponse paramJsonResponse, RequestInfo paramRequestInfo) {
				cancleDialog();
				GetFlightOrderPayInfoResBody resBody = (GetFlightOrderPayInfoResBody) paramJsonResponse.getPreParseResponseBody();
				if (resBody != null) {
					String needHBPay = resBody.isNeedHBPay;
					String needHBPayDesc = resBody.isNeedHBPayDesc;
					// Only a flag of exactly "1" adds a confirm step, using the server's
					// description, before the payment page. Because the literal is compared first,
					// a null flag goes straight to gotoPaymentActivity.
					if ("1".equals(needHBPay)) {
						DialogFactory.createWithTwoButtons(context, needHBPayDesc, "取消", "确定支付").setRightButtonListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								NBSEventTraceEngine.onClickEventEnter(v, this);
								gotoPaymentActivity(context, order.orderId, order.orderSerialId);
								NBSEventTraceEngine.onClickEventExit();
							}
						}).show();
					} else {
						gotoPaymentActivity(context, order.orderId, order.orderSerialId);
					}
				}
			}

			@Override
			public void onError(ErrorInfo paramErrorInfo, RequestInfo paramRequestInfo) {
				super.onError(paramErrorInfo, paramRequestInfo);
				cancleDialog();
				ToastUtils.show(paramErrorInfo.getDesc(), context);
			}

			@Override
			public void onBizError(JsonResponse paramJsonResponse, RequestInfo paramRequestInfo) {
				super.onBizError(paramJsonResponse, paramRequestInfo);
				cancleDialog();
				ToastUtils.show(paramJsonResponse.getRspDesc(), context);
			}
		});
	}

	/**
	 * Creates the shared dialog on first use and shows it; repeated calls show the same instance.
	 */
	public void showDialog(Activity context) {

		if (mProgressDialog == null) {
			mProgressDialog = new LoadingDialog(context);
		}
		mProgressDialog.show();
	}

	/**
	 * Does nothing if showDialog was never called, so callbacks can call it in every case.
	 */
	public void cancleDialog() {

		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

}
