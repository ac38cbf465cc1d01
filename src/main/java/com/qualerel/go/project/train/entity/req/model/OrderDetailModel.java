/*
 * Builds the requests behind an order's detail: fetching the detail and schedule, cancelling
 * unpaid, paid or altered orders, checking and carrying out refunds, confirming an alteration and
 * checking a change. Each method wraps an OrderUrl or TrainUrl constant in a ServiceRequest and
 * passes it to the inherited create with the response class and either a typed request body or a
 * HashMap of parameters. checkRefund, returnTicket and confirmAlter read the member id themselves
 * from AccountPrefs through the application context, so CustomApplication must already be set up
 * when they run. cancelUnpaidOrder and cancelAlterOrder take the member id from the caller, and
 * cancelPaidOrder sends none.
 */
package com.qualerel.go.project.train.entity.req.model;

import android.content.Context;

import com.qualerel.go.component.application.CustomApplication;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.train.entity.obj.OrderDetailObj;
import com.qualerel.go.project.train.entity.req.OrderDetailReqBody;
import com.qualerel.go.project.train.entity.req.RefundPassenger;
import com.qualerel.go.project.train.entity.req.TrainCheckChangeReqBody;
import com.qualerel.go.project.train.entity.req.TrainScheduleReqBody;
import com.qualerel.go.project.train.entity.res.CancelAlterOrderResBody;
import com.qualerel.go.project.train.entity.res.CancelPaidOrderResBody;
import com.qualerel.go.project.train.entity.res.CancelUnpaidOrderResBody;
import com.qualerel.go.project.train.entity.res.ConfirmAlterResBody;
import com.qualerel.go.project.train.entity.res.RefundPassengerResBody;
import com.qualerel.go.project.train.entity.res.RefundTicketResBody;
import com.qualerel.go.project.train.entity.res.TrainCheckChangeResBody;
import com.qualerel.go.project.train.entity.res.TrainScheduleResBody;
import com.qualerel.go.project.train.frame.base.BaseModel;
import com.qualerel.go.project.train.frame.net.url.OrderUrl;
import com.qualerel.go.project.train.frame.net.url.TrainUrl;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.ServiceRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailModel extends BaseModel {
    public OrderDetailModel() {
    }

    /**
     * Takes a ready OrderDetailReqBody, whereas OrderModel.getOrderDetail builds a map of ids and
     * a payStatus flag; both use ORDER_DETAIL_URL and OrderDetailObj.
     */
    public NetRequest getOrderDetail(OrderDetailReqBody req) {
        ServiceRequest serviceRequest = new ServiceRequest(OrderUrl.ORDER_DETAIL_URL);
        return create(serviceRequest, req, OrderDetailObj.class);
    }

    public NetRequest getTrainSchedule(TrainScheduleReqBody req) {
        ServiceRequest serviceRequest = new ServiceRequest(TrainUrl.TRAIN_SCHEDULE_URL);
        return create(serviceRequest, req, TrainScheduleResBody.class);
    }

    /**
     * Sends the order serial under the key "orderSerId", and no other method here uses that
     * spelling. Map keys are case-sensitive strings, so keep each spelling as written.
     */
    public NetRequest cancelUnpaidOrder(String memberId, String orderId, String orderSerId) {
        ServiceRequest serviceRequest = new ServiceRequest(OrderUrl.CANCEL_UNPAID_ORDER);
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", memberId);
        params.put("orderId", orderId);
        params.put("orderSerId", orderSerId);
        return create(serviceRequest, params, CancelUnpaidOrderResBody.class);
    }

    /**
     * No memberId is put in this map, unlike the other two cancel calls.
     */
    public NetRequest cancelPaidOrder(String orderId, String orderSerId) {
        ServiceRequest serviceRequest = new ServiceRequest(OrderUrl.CANCEL_PAID_ORDER);
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        params.put("orderSerialId", orderSerId);
        return create(serviceRequest, params, CancelPaidOrderResBody.class);
    }

    public NetRequest cancelAlterOrder(String memberId, String orderId, String orderSerId) {
        ServiceRequest serviceRequest = new ServiceRequest(OrderUrl.CANCEL_ALTER_ORDER);
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", memberId);
        params.put("orderId", orderId);
        // This key starts with a capital "O", whereas cancelPaidOrder and the refund calls use
        // "orderSerialId"; the two are different map keys.
        params.put("OrderSerialId", orderSerId);
        return create(serviceRequest, params, CancelAlterOrderResBody.class);
    }

    /**
     * The map is typed Map<String, Object> so that the passenger list can travel as a List beside
     * the string ids. An empty list is put in as is.
     */
    public NetRequest checkRefund(String orderId, String orderSerId, List<RefundPassenger> passengers) {
        ServiceRequest serviceRequest = new ServiceRequest(OrderUrl.RETURN_TICKET_CHECK);
        Context context = CustomApplication.getApplication().getApplicationContext();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("memberId", AccountPrefs.getInstance(context).getMemberId());
        params.put("orderId", orderId);
        params.put("orderSerialId", orderSerId);
        params.put("passengerList", passengers);
        return create(serviceRequest,params, RefundPassengerResBody.class);
    }

    /**
     * Refunds one passenger, named by passengerId and passengerSerId, on the given order. The
     * member id comes from AccountPrefs, not from the caller.
     */
    public NetRequest returnTicket(String orderId, String orderSerId, String passengerId, String passengerSerId) {
        ServiceRequest returnTicketRequest = new ServiceRequest(OrderUrl.RETURN_TICKET);
        Context context = CustomApplication.getApplication().getApplicationContext();
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        params.put("orderSerialId", orderSerId);
        params.put("memberId", AccountPrefs.getInstance(context).getMemberId());
        params.put("passengerId", passengerId);
        params.put("passengerSerialId", passengerSerId);
        return create(returnTicketRequest,params, RefundTicketResBody.class);
    }
    /**
     * Confirms an alteration with isDirectPay fixed to the string "false". The serial key is
     * spelled "OrderSerialid", distinct from every other spelling in this class.
     */
    public NetRequest confirmAlter(String orderId,String orderSerialId){
        ServiceRequest req = new ServiceRequest(OrderUrl.CONFIRM_ALTER);
        Context context = CustomApplication.getApplication().getApplicationContext();
        Map<String,String> params = new HashMap<String,String>();
        params.put("memberId", AccountPrefs.getInstance(context).getMemberId());
        params.put("orderId", orderId);
        params.put("OrderSerialid", orderSerialId);
        params.put("isDirectPay", "false");
        return create(req ,params ,ConfirmAlterResBody.class);
    }

    public NetRequest trainCheckChange(TrainCheckChangeReqBody req) {
        ServiceRequest serviceRequest = new ServiceRequest(OrderUrl.TRAIN_CHECK_CHANGE);
        return create(serviceRequest, req, TrainCheckChangeResBody.class);
    }
}
