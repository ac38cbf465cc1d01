/*
 * Supplies invoice options for a booking: postage text, whether an email is needed, tips for paper
 * and electronic invoices, the invoice types offered as InvoiceTypeItem entries, and mailing
 * choices with cost and selection state.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.InvoiceTypeItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 发票信息
 */
public class GetBookingInvoiceInfoResBody implements Serializable {

    /**
     * 快递邮寄费
     */
    public String postAmountDesc;
    /**
     * 是否需要电子邮箱
     */
    public String isNeedEmail;
    /**
     * 默认电子发票-进入专属页提示语
     */
    public String eleInvoiceMsg;
    public String hotelExtend;

    /**
     * Phone numbers as plain strings. It has no initializer, so it stays null unless the response
     * sets it.
     */
    public ArrayList<String> phoneNumbers;

    public String invoiceHeadTitle;
    /**
     * 发票类型7D大姨荣誉-用来显示是否有开过专票
     */
    public String invoiceTypeDesc;

    /**
     * 电子发票-预计下单后7日开具
     */
    public String eBillPreSendDate;
    /**
     * invoiceTip " 发票采用酒店实际开出发票为准"信息
     */
    public String invoiceTip;
    /**
     * invoiceTip " 电子发票说明"
     */
    public String eInvoiceTip;

    /**
     * Tip text kept alongside invoiceTip and eInvoiceTip.
     */
    public String vatInvoiceTip;
    /**
     * 发票类型列表
     */
    public ArrayList<InvoiceTypeItem> billTypeList;
    /**
     * 邮寄方式列表
     */
    public ArrayList<ShipType> shipTypeList;


    /**
     * One mailing option. cost is text, so parse it before any arithmetic. isSelected is compared
     * as a string value.
     */
    public class ShipType implements Serializable {
        /**
         * 发票邮寄方式
         */
        public String typeId;

        /**
         * 邮寄方式描述
         */
        public String typeName;

        /**
         *    邮费
         */
        public String cost;

        /**
         * 选择状态0:不选择 1:选择
         */
        public String isSelected;
    }
}
