/*
 * Gateway parameters for order requests: each of the eleven constants pairs a service name with a
 * handler path. Nine use the order handler, and two, CANCEL_PAID_ORDER and TRAIN_GRAB_TICKET_URL,
 * use the grab-ticket handler; cacheOptions returns 16 for all of them.
 */
package com.qualerel.go.project.train.frame.net.url;

import com.qualerel.netframe.serv.gateway.GatewayParams;

/**
 * 订单链接
 */
public enum OrderUrl implements GatewayParams {
    BOOK_ORDER_URL("trainbookorder", "trainlxapi/OrderHandler.ashx"),
    ORDER_DETAIL_URL("getorderdetail", "trainlxapi/OrderHandler.ashx"),
    GET_BOOK_ORDER_CONSUME("getBookOrderConsumeResult", "trainlxapi/OrderHandler.ashx"),
    TRAIN_CHECK_CHANGE("traincheckthechange", "trainlxapi/OrderHandler.ashx"),
    CANCEL_PAID_ORDER("traingrabticketcancelorder", "trainlxapi/GrabTicketHandler.ashx"),
    CANCEL_UNPAID_ORDER("trainordercancel", "trainlxapi/OrderHandler.ashx"),
    CANCEL_ALTER_ORDER("trainreturnthechange", "trainlxapi/OrderHandler.ashx"),
    /**
     * Paths are passed on exactly as written, letter case included, so editing their case changes
     * the string the gateway receives.
     */
    RETURN_TICKET_CHECK("trainrefundticketscheck", "trainlxapi/orderhandler.ashx"),
    RETURN_TICKET("trainreturnticket", "trainlxapi/orderhandler.ashx"),
    CONFIRM_ALTER("trainconfirmthechange", "trainlxapi/orderhandler.ashx"),
    TRAIN_GRAB_TICKET_URL("traingrabticketbookorder", "trainlxapi/GrabTicketHandler.ashx");
    private String serviceName;
    private String action;

    OrderUrl(String serviceName, String action) {
        this.serviceName = serviceName;
        this.action = action;
    }

    @Override
    public String action() {
        return action;
    }

    @Override
    public int cacheOptions() {
        return 16;
    }

    @Override
    public String serviceName() {
        return serviceName;
    }
}
