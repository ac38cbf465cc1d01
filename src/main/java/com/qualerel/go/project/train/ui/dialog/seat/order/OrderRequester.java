/*
 * Sends three requests through the presenter's logger and turns each response into OrderView
 * calls. bookOrder starts the flow, queryConsume reports the progress of one stage and
 * queryOrderDetail reports the outcome. Each method returns the value of logger.send unchanged.
 * Answers that settle nothing produce no view call, which leaves the caller's polling to ask
 * again.
 */
package com.qualerel.go.project.train.ui.dialog.seat.order;

import com.qualerel.go.project.train.entity.obj.OrderDetailObj;
import com.qualerel.go.project.train.entity.req.BookOrderReqBody;
import com.qualerel.go.project.train.entity.req.model.OrderModel;
import com.qualerel.go.project.train.entity.res.BookConsumeResBody;
import com.qualerel.go.project.train.entity.res.BookOrderResBody;
import com.qualerel.go.project.train.frame.base.BasePresenter;
import com.qualerel.go.project.train.frame.net.callback.TrainNetCallback;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

/**
 * 页面描述：下单请求
 */
public class OrderRequester extends BasePresenter<OrderModel, OrderView> {

    /**
     * Only response code "0000" together with message code "1000" counts as submitted, and
     * ResponseMessageKey is passed on. A missing body, another message code or a transport failure
     * reports "下单失败", while another response code reports its own description.
     */
    public String bookOrder(BookOrderReqBody body) {
        return logger.send(model.bookOrder(body), new TrainNetCallback() {
            @Override
            public void onDataReceived(JsonResponse data, RequestInfo info) {
                if ("0000".equals(data.getRspCode())) {
                    BookOrderResBody bookOrderResBody = (BookOrderResBody) data.getPreParseResponseBody();
                    if (bookOrderResBody != null && "1000".equals(bookOrderResBody.MsgCode)) {
                        view.onOrderSubmitted(bookOrderResBody.ResponseMessageKey);
                    } else {
                        view.onOrderError("下单失败");
                    }
                } else {
                    view.onOrderError(data.getRspDesc());
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo, RequestInfo reqInfo) {

                view.onOrderError("下单失败");
            }
        });
    }

    /**
     * The placeType argument is captured and handed back in onOrderIdReceived, which ties each
     * answer to the stage it was sent for. An unsuccessful queue-consumption answer becomes an
     * error; every other answer, response code or failure is dropped.
     */
    public String queryConsume(String placeType, String serialId) {
        return logger.send(model.getBookOrderConsume(placeType, serialId), new TrainNetCallback() {
            @Override
            public void onDataReceived(JsonResponse data, RequestInfo info) {
                if ("0000".equals(data.getRspCode())) {
                    BookConsumeResBody bookConsumeResBody = (BookConsumeResBody) data.getPreParseResponseBody();
                    if (bookConsumeResBody.isSuccessed) {
                        view.onOrderIdReceived(placeType, bookConsumeResBody.orderId, bookConsumeResBody.orderSerialId);
                    } else if (bookConsumeResBody.isQueueConsumption) {
                        view.onOrderError(bookConsumeResBody.MsgDesc);
                    }
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo, RequestInfo reqInfo) {

            }
        });
    }

    /**
     * The response code is not checked here, only the parsed body. Status 1 with IsGrabOrder "0"
     * and PlaceStatus "2" is a grab result; otherwise PlaceOrderType "1" or "2" means placed.
     * Status 8 or 11 is a failure, and any other status or a null body produces no call.
     */
    public String queryOrderDetail(String orderId, String orderSerialId, String memberId, boolean limit) {
        return logger.send(model.getOrderDetail(orderId, orderSerialId, memberId, limit), new TrainNetCallback() {
            @Override
            public void onDataReceived(JsonResponse data, RequestInfo info) {
                OrderDetailObj orderDetailObj = (OrderDetailObj) data.getPreParseResponseBody();
                if (orderDetailObj != null) {
                    if (1 == orderDetailObj.Status) {
                        if ("0".equals(orderDetailObj.IsGrabOrder) && "2".equals(orderDetailObj.PlaceStatus)) {
                            view.onGrabOrderDetail(orderDetailObj);
                        } else if ("2".equals(orderDetailObj.PlaceOrderType)
                                || "1".equals(orderDetailObj.PlaceOrderType)) {
                            view.onOrderPlaced(orderDetailObj);
                        }
                    }
                    if (8 == orderDetailObj.Status
                            || 11 == orderDetailObj.Status) {
                        view.onOrderError("下单失败");
                    }
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo, RequestInfo reqInfo) {

            }
        });
    }
}
