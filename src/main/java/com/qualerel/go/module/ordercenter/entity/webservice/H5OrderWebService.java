/*
 * Builds and sends the cancel, delete and pay-detail requests for a single order. Each method
 * copies the order's identifying fields into a request body, takes memberId from the stored
 * account of the current activity, wraps the body in a ServiceRequest keyed by an
 * OrderCombinationParameter constant through RequestFactory, and hands it to the activity's
 * sendRequest. Methods return as soon as the request is handed off; outcomes reach the caller only
 * through the given RequestCallback. Only the pay-detail call names a response class, so only its
 * reply is parsed into a typed body here.
 */
package com.qualerel.go.module.ordercenter.entity.webservice;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.webservice.OrderCombinationParameter;
import com.qualerel.go.module.ordercenter.entity.obj.OrderCombObject;
import com.qualerel.go.module.ordercenter.entity.reqbody.GetOrderPayDetailReqBody;
import com.qualerel.go.module.ordercenter.entity.reqbody.OrderCancelAllReqBody;
import com.qualerel.go.module.ordercenter.entity.reqbody.OrderDeleteAllReqBody;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.webapp.entity.pay.resbody.WebappOrderPayDetailResBody;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;

public class H5OrderWebService {
    /**
     * Serves both as the context for reading the stored account and as the sender of each request,
     * so it must be non-null before any method runs.
     */
    private BaseActivity activity;

    public H5OrderWebService(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    /**
     * memberId is read from the current account, not from the order, while orderMemberId still
     * comes from the order.
     */
    public void cancelH5Order(OrderCombObject order, RequestCallback cb) {
        OrderCancelAllReqBody body = new OrderCancelAllReqBody();
        body.memberId = AccountPrefs.getInstance(activity).getMemberId();
        body.projectTag = order.projectTag;
        body.orderId = order.orderId;
        body.orderSerialId = order.orderSerialId;
        body.tcExtendOrderId = order.tcExtendOrderId;
        body.orderFrom = order.orderFrom;
        body.extendOrderType = order.extendOrderType;
        body.orderMemberId = order.orderMemberId;

        NetRequest request = RequestFactory.create(new ServiceRequest(OrderCombinationParameter.ORDER_CANCEL_ALL), body);
        activity.sendRequest(request, cb);
    }

    /**
     * Same copy as cancel plus orderFlag, which the delete body alone carries.
     */
    public void deleteH5Order(OrderCombObject order, RequestCallback cb) {
        OrderDeleteAllReqBody body = new OrderDeleteAllReqBody();
        body.memberId = AccountPrefs.getInstance(activity).getMemberId();
        body.projectTag = order.projectTag;
        body.orderId = order.orderId;
        body.orderSerialId = order.orderSerialId;
        body.orderFlag = order.orderFlag;
        body.tcExtendOrderId = order.tcExtendOrderId;
        body.orderFrom = order.orderFrom;
        body.extendOrderType = order.extendOrderType;
        body.orderMemberId = order.orderMemberId;

        NetRequest request = RequestFactory.create(new ServiceRequest(OrderCombinationParameter.ORDER_DELETE_ALL), body);
        activity.sendRequest(request, cb);
    }

    /**
     * Passes WebappOrderPayDetailResBody so the reply is parsed into that type; tcExtendOrderId is
     * not copied because this body has no such field.
     */
    public void getH5OrderPayDetail(OrderCombObject order, RequestCallback cb) {
        GetOrderPayDetailReqBody body = new GetOrderPayDetailReqBody();
        body.memberId = AccountPrefs.getInstance(activity).getMemberId();
        body.projectTag = order.projectTag;
        body.orderId = order.orderId;
        body.orderSerialId = order.orderSerialId;
        body.orderFrom = order.orderFrom;
        body.extendOrderType = order.extendOrderType;
        body.orderMemberId = order.orderMemberId;

        NetRequest request = RequestFactory.create(new ServiceRequest(OrderCombinationParameter.GET_ORDER_PAY_DETAIL), body, WebappOrderPayDetailResBody.class);
        activity.sendRequest(request, cb);
    }

}
