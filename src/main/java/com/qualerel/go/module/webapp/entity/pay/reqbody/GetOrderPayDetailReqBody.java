/*
 * Request body asking for an order's payment detail.
 */
package com.qualerel.go.module.webapp.entity.pay.reqbody;

public class GetOrderPayDetailReqBody {
    public String userPhoneNo;
    /**
     * Every field except userPhoneNo starts as an empty string, so fields left unset are empty
     * rather than null.
     */
    public String memberId = "";
    public String orderId = "";
    public String orderSerialId = "";
    public String projectTag = "";
    public String payInfo = "";

    public String extendOrderType = "";
    public String orderFrom = "";
    public String orderMemberId = "";
}
