/*
 * Request body for saving invoice data on an order. orderNo and memberId name the order and
 * member, and the nested CustomerInvoice holds the title, tax code, email, mobile, postal address
 * and recipient. Every value is a String left null until set.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * 保存发票信息reqbody
 */
public class InternationalSaveInvoiceReqBody implements Serializable {

    /**
     * hotelExtend below is copied from HotelUtils.extraParamsJson each time an instance is built,
     * so later changes to that static value reach only bodies constructed afterwards.
     */
    public String orderNo;
    public String memberId;
    public CustomerInvoice customerInvoice;
    public String hotelExtend = HotelUtils.extraParamsJson;

    /**
     * Static nested, so an invoice can be created without an enclosing request body.
     */
    public static class CustomerInvoice {
        /**
         * 发票类型
         */
        public String invoiceType;
        /**
         * 发票抬头
         */
        public String invoiceRise;
        /**
         * 发票邮箱
         */
        public String invoiceEmail;
        /**
         * 入住人电话
         */
        public String invoiceMobile;
        /**
         * 类型，如旅馆业发票、商品发票等
         */
        public String invoiceFee;
        /**
         * 国税号
         */
        public String taxCode;
        /**
         * 发票抬头类型
         */
        public String invoiceRiseType;
        /**
         * 发票地址
         */
        public String invoiceAdd;
        /**
         * 发票邮编
         */
        public String invoicePost;
        /**
         * 收件人姓名
         */
        public String invoiceName;
    }
}
