/*
 * Builds the requests of the booking flow. bookOrder submits a BookOrderReqBody,
 * getBookOrderConsume sends a flow key and a message key, and getOrderDetail fetches an order from
 * parameter strings. All three wrap an OrderUrl constant and return the NetRequest made by the
 * inherited create.
 */
package com.qualerel.go.project.train.entity.req.model;

import com.qualerel.go.project.train.entity.obj.OrderDetailObj;
import com.qualerel.go.project.train.entity.req.BookOrderReqBody;
import com.qualerel.go.project.train.entity.res.BookConsumeResBody;
import com.qualerel.go.project.train.entity.res.BookOrderResBody;
import com.qualerel.go.project.train.frame.base.BaseModel;
import com.qualerel.go.project.train.frame.net.url.OrderUrl;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.ServiceRequest;

import java.util.HashMap;
import java.util.Map;

public class OrderModel extends BaseModel {
    public OrderModel() {
    }

    public NetRequest getBookOrderConsume(String flowKey, String mKey) {
        ServiceRequest serviceRequest = new ServiceRequest(OrderUrl.GET_BOOK_ORDER_CONSUME);
        Map<String, String> map = new HashMap<String, String>();
        map.put("flowKey", flowKey);
        // The caller's mKey goes out under the key "messageKey".
        map.put("messageKey", mKey);
        return create(serviceRequest, map, BookConsumeResBody.class);
    }

    public NetRequest bookOrder(BookOrderReqBody req) {
        ServiceRequest serviceRequest = new ServiceRequest(OrderUrl.BOOK_ORDER_URL);
        return create(serviceRequest, req, BookOrderResBody.class);
    }

    public NetRequest getOrderDetail(String jzbOrderId, String orderSerialid, String memberId,
                                     boolean includeGrab) {
        ServiceRequest serviceRequest = new ServiceRequest(OrderUrl.ORDER_DETAIL_URL);
        Map<String, String> requestMap = new HashMap<String, String>();
        // The keys "OrderId" and "OrderSerialId" start with capitals; map keys are case-sensitive,
        // so keep them as written.
        requestMap.put("OrderId", jzbOrderId);
        requestMap.put("OrderSerialId", orderSerialid);
        requestMap.put("memberId", memberId);
        // payStatus carries includeGrab as a string: true gives "1" and false gives "0".
        requestMap.put("payStatus", includeGrab ? "1" : "0");
        return create(serviceRequest, requestMap, OrderDetailObj.class);
    }
}
