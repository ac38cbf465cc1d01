/*
 * Request body for a non-member placing a hotel order. The guest is identified by userId instead
 * of a member ID, and the stay, room, guest, insurance, invoice, company billing, coupon and card
 * payment data sit in one flat object. Counts, amounts and yes/no flags are Strings, so no type or
 * format check happens here. Guest entries reuse SubmitHotelOrderReqBody.GuestItemInfo.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.entity.obj.InsuranceItem;
import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 非会员提交酒店订单reqBody
 */
public class NonMemberSubmitHotelOrderReqBody implements Serializable {
    /**
     * 用户ID
     */
    public String userId;
    /**
     * 签名串
     */
    public String orderSign;
    /**
     * 酒店ID
     */
    public String hotelId;
    /**
     * 酒店名称
     */
    public String hotelName;
    /**
     * 房型ID
     */
    public String hotelRoomId;
    /**
     * 入住日期 yyyy-MM-dd
     */
    public String comeDate;
    /**
     * 离店日期 yyyy-MM-dd
     */
    public String leaveDate;
    /**
     * 间夜数
     */
    public String sessionCount;
    /**
     * 房间数
     */
    public String roomNum;
    /**
     * 房间上的支付方式
     */
    public String roomPolicyId;
    /**
     * A free String with no format enforced; it stays null until set.
     */
    public String arriveTime;
    /**
     * A single String kept apart from guestNameList below; nothing ties the two together.
     */
    public String otherGuests;
    public String hotelOrderType;
    /**
     * 住客名单列表
     */
    public ArrayList<SubmitHotelOrderReqBody.GuestItemInfo> guestNameList;
    /**
     * Holds one name beside guestNameList; neither value is derived from the other.
     */
    public String guestName;
    /**
     * The total is a String, so the amount is not parsed, checked or rounded here.
     */
    public String totalAmountPrice;
    /**
     * 保险List
     */
    public ArrayList<InsuranceItem> insuranceList;
    /**
     * 是否需要担保
     */
    public String isNeedGuarantee;

    /**
     * Postage kept as a String, with the same name as expressFee in SubmitHotelOrderReqBody.
     */
    public String expressFee;
    /**
     * 联系人名字
     */
    public String contactName;
    /**
     * 联系人电话号码
     */
    public String contactMobile;
    /**
     * 发票地址
     */
    public String invoiceAddress;
    /**
     * 发票类型
     */
    public String invoiceType;
    /**
     * 房间备注
     */
    public String remark;
    /**
     * 邮寄类型
     */
    public String shipTypeId;
    /**
     * 是否有不开发票原因
     */
    public String hasInvoiceRemark;
    /**
     * 是否开票
     */
    public String isNeedInvoice;
    /**
     * 发票抬头
     */
    public String invoiceRise;
    /**
     * 企业地址
     */
    public String companyAddress;
    /**
     * 企业电话
     */
    public String companyTelephone;
    /**
     * 是否需要优惠
     */
    public String isPromo;
    /**
     * 代金券
     */
    public String coupons;
    /**
     * 是否使用代金卷
     */
    public String cashCoupons;
    /**
     * 对公转账账号
     */
    public String customerBankAccount;
    /**
     * 对公转账开户行
     */
    public String customerBankName;
    /**
     * 统一社会（纳税人）识别号
     */
    public String customerIdentifier;
    /**
     * 纳税人识别号
     */
    public String taxPayerId;
    /**
     * 是否担保
     */
    public String isDanBao;

    /**
     * 联系人邮箱
     */
    public String emailAddress;

    /**
     * 联系人电话
     */
    public String guestMobile;

    /**
     * 是否自动支付
     */
    public String isAutoToPay;

    /**
     * 保险价格ID
     */
    public String insurancePriceId;

    /**
     * 投保人姓名
     */
    public String insuranceUserName;

    /**
     * 间夜编号
     */
    public String sessionId;

    /**
     * 推广编号
     */
    public String appKey;

    /**
     * 发票邮编
     */
    public String invoicePost;

    /**
     * invoiceCId, invoicePId and invoiceSId are plain strings beside invoiceAddress; no link
     * between them is enforced here.
     */
    public String invoiceCId;

    public String invoicePId;

    public String invoiceSId;

    /**
     * 发票收件人手机
     */
    public String invoiceMobile;

    /**
     * 持卡人姓名
     */
    public String cardHolder;
    /**
     * 纳税人类型
     */
    public String socialType;

    /**
     * 证件类型
     */
    public String idCardTypeName;
    /**
     * 推广渠道
     */
    public String refId;

    /**
     * 卡类型
     */
    public String cardTypeName;
    public String clientIP;
    /**
     * 酒店星级
     */
    public String hotelLevel;

    /**
     * Full card number; with cardHolder, expiryDate and SecurityCode it makes up the card payment
     * part of the body.
     */
    public String creditCardNumber;

    /**
     * 证件号
     */
    public String idNumber;

    public String invoiceName;
    /**
     * A String flag kept beside insuranceList; the list is not checked against it.
     */
    public String hasInsurance;
    /**
     * The capital S differs from securityCode in NonMemberCreditCardPaymentReqBody, so mapping by
     * name between the two bodies must handle this field by hand.
     */
    public String SecurityCode;
    /**
     * 绑卡手机
     */
    public String cardPhone;
    /**
     * 票据类型
     */
    public String billType;

    /**
     * 信用卡有效期
     */
    public String expiryDate;
    /**
     * isUsePublicTill and titleType are free strings; no allowed values are defined here.
     */
    public String isUsePublicTill;
    public String titleType;
    public String hotelExtend = HotelUtils.extraParamsJson;
}
