/*
 * Route keys for hotel pages, all under project "hotel". They cover search, lists and details,
 * comments, orders, invoices, refunds and maps. Each constant stores one module name that module()
 * returns. Some of these names, such as "list", "details" and "payment", also occur in other
 * bridges, and only the project() value keeps those routes apart.
 */
package com.qualerel.go.config.urlbridge;

import com.qualerel.urlroute.RouteConfig;

public enum HotelBridge implements RouteConfig {
    HOME("home"),
    HOTEL_DETAIL("hotelDetail"),
    HOTEL_SEARCH("hotelSearch"),
    HOTEL_WRITE_COMMENT("hotelWriteComment"),
    HOTEL_ORDER_LIST("hotelOrderList"),
    SAVE_INVOICE_INFO("saveInvoiceInfo"),
    INVOICE_PAY("invoicePay"),
    ORDER_REFUND_APPLY("orderRefundApply"),
    DETAIL_MAP("detailMap"),
    HOTEL_GROUP_BUSINESS("hotelGroupBusiness"),
    HOTEL_BUSINESS("hotelBusiness"),
    HOTEL_INTERNATIONAL_BUSINESS("hotelInternationalBusiness"),
    HOME_STAY_BUSINESS("homeStayBusiness"),//民宿业务流程
    COMMENT("comment"),
    DETAILS("details"),//民宿详情
    PAYMENT("payment"),//民宿支付
    GROUP_DETAIL("groupDetail"),//团详情
    GROUP_LIST("groupList"),//团购列表
    GROUP_ORDER_DETAIL("groupOrderDetail"),//团订单详情
    //酒店搜索结果列表
    LIST("list"),
    TOP_LIST("topList"),
    NEARBY("nearby"),


    /**
     * Its module string is all lower case, unlike the camelCase of most names here, such as
     * "hotelDetail".
     */
    ORDERDETAILS("orderdetails"),
    HOLIDAY_LIST("holidayList"),
    YOUTH_LIST("youthList"),
    DETAIL_HOTEL_INFO("detailHotelInfo"),
    WRITE_COMMENT("writeComment"),
    WRITE_ORDER("writeOrder"),
    REFUND_DETAIL("refundDetail"),
    HOTEL_COMMENT_LIST("hotelCommentList"),
    OLD_DETAIL_MAP("oldDetailMap"),
    HOTEL_CALL("hotelCall"),
    HOTEL_INFO_EXCHANGER("hotelInfoExchanger"),
    SP_OPER("spOper");

    private final String module;

    HotelBridge(final String module) {
        this.module = module;
    }

    @Override
    public String project() {
        return "hotel";
    }

    @Override
    public String module() {
        return this.module;
    }
}
