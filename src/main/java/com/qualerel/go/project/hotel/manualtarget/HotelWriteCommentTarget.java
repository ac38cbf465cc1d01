/*
 * Fetches hotel order details for the order id in a route and reacts to the outcome. actEvent
 * keeps the context in mContext, builds the request from the stored member id and the "orderId"
 * extra, and sends it through the BaseActivity. The callbacks later reuse mContext to show
 * HotelErrorDialogActivity with the server or transport message, while a non-null success body is
 * passed to goToWriteCommentActivity.
 */
package com.qualerel.go.project.hotel.manualtarget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.HotelParameter;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.reqbody.NewGetHotelOrderDetailReqBody;
import com.qualerel.go.project.hotel.entity.resbody.OrderDetailInfoResBody;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.widget.HotelErrorDialogActivity;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.request.RouteRequest;

public class HotelWriteCommentTarget extends ContextAction {

    /**
     * Shared with the response callbacks, which run after actEvent returns; the casts below
     * require it to be a BaseActivity.
     */
    private Context mContext;

    @Override
    public void actEvent(Context params, RouteRequest request) {
        mContext = params;

        // orderId
        String orderId = request.getExtra("orderId");

        // 构建请求参数
        NewGetHotelOrderDetailReqBody mDetailBody = new NewGetHotelOrderDetailReqBody();
        // The member id stored in AccountPrefs identifies the user, and orderSerialId carries the
        // route's orderId.
        mDetailBody.memberId = AccountPrefs.getInstance(mContext).getMemberId();
        mDetailBody.orderSerialId = orderId;

        BaseActivity baseActivity = (BaseActivity) mContext;

        // 获取订单详情
        baseActivity.sendRequest(RequestFactory.create(new ServiceRequest(HotelParameter.GET_ORDER_DETAIL), mDetailBody, OrderDetailInfoResBody.class), new HotelResponseHandler() {
            @Override
            public void onSucces(JsonResponse jsonResponse, RequestInfo info) {
                // A null parsed body ends the flow silently, with no dialog and no navigation.
                OrderDetailInfoResBody resBody = (OrderDetailInfoResBody) jsonResponse.getPreParseResponseBody();
                if (resBody != null) {
                    goToWriteCommentActivity(resBody);
                }
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo info) {
                // Business errors show the server's response description, transport errors in
                // onError show the ErrorInfo message, and a cancel shows nothing.
                showErrorDialog(jsonResponse.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo info, RequestInfo requestInfo) {
                showErrorDialog(info.getMessage());
            }

            @Override
            public void onCanceled(CancelInfo cancelInfo) {
            }
        });
    }

    /**
     * 错误对话框
     */
    private void showErrorDialog(String msg) {
        Bundle bundle = HotelErrorDialogActivity.getBundle(msg);
        HotelUtils.startActivityWithBundle((Activity) mContext, HotelErrorDialogActivity.class, bundle);
    }

    private void goToWriteCommentActivity(OrderDetailInfoResBody resBody) {
    }

}
