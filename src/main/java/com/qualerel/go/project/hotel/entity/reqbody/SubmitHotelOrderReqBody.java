/*
 * Request body for a member submitting a hotel order. One flat object holds the member and
 * promotion keys, stay and room data, insurance, guests and contacts, invoice and company billing,
 * and card, red-envelope and cash-ticket payment. Apart from the coupon, insurance and guest
 * lists, every value is a String.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.entity.obj.CouponObj;
import com.qualerel.go.project.hotel.entity.obj.InsuranceItem;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.lib.core.encode.json.JsonExclude;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 提交酒店订单reqBody
 */
public class SubmitHotelOrderReqBody implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable while the fields stay
     * compatible; the field is also marked JsonExclude.
     */
    @JsonExclude
    private static final long serialVersionUID = 5485721983277007895L;
    // 固定参数
    public String memberId;
    public String appKey;
    // 领取的优惠券
    public ArrayList<CouponObj> couponList;
    public String refId;

    // 订单基本信息
    public String arriveTime;
    public String clientIP;
    public String comeDate;
    public String hasInvoiceRemark;
    public String hotelId;
    public String hotelLevel;
    public String hotelName;
    public String hotelOrderType;
    public String hotelRoomId;
    public String leaveDate;
    public String orderSign;
    public String otherGuests;
    public String remark;
    public String roomNum;
    public String roomPolicyId;
    public String sessionCount;
    public String sessionId;
    public String totalAmountPrice; // 总价
    public String shipTypeId;

    /**
     * A String flag; nothing here checks it against insuranceList.
     */
    public String hasInsurance; // 包含保险
    public String insurancePriceId;
    public ArrayList<InsuranceItem> insuranceList;
    public String insuranceUserName;

    // 联系人
    public String guestName;
    public ArrayList<GuestItemInfo> guestNameList; // 房客信息列表
    public String guestMobile; // 联系人电话
    /**
     * Carries the same label as guestMobile, yet the two are separate fields and neither is filled
     * from the other.
     */
    public String contactMobile; // 联系人电话
    public String contactName; // 联系人名字
    public String expressFee; // 邮费

    // 发票
    public String invoiceAddress; // 发票地址
    public String invoiceName;
    public String invoiceMobile;
    public String isNeedInvoice;
    public String invoicePost;
    public String invoiceRise;
    public String invoiceType;
    public String invoiceCId;
    public String invoicePId;
    public String invoiceSId;
    public String billType;
    public String titleType;
    /**
     * Separate from isDanBao below; nothing here keeps the two flags consistent.
     */
    public String isNeedGuarantee;
    public String emailAddress; // 邮箱

    // 商务客户
    public String companyAddress; // 商务客户地址
    public String companyTelephone;
    public String isPromo;
    public String coupons;
    public String cashCoupons;
    public String customerBankAccount;
    public String customerBankName;
    public String customerIdentifier;

    public String isDanBao;

    // 付款

    public String cardTypeName;
    public String cardHolder;
    public String cardPhone;
    public String creditCardNumber;
    public String expiryDate;
    public String idCardTypeName;
    public String idNumber;
    /**
     * Spelled with a capital S, exactly as in NonMemberSubmitHotelOrderReqBody, so name-based
     * copying between the two bodies lines up.
     */
    public String SecurityCode;
    public String isUseReserveCreditCard;
    public String isAutoToPay;
    /**
     * Red-envelope types, amount and redEnvelopeId travel as strings; no sum or check is done
     * here.
     */
    public String redEnvelopeTypes;
    public String redEnvelopeAmount;

    public String isUseIous;
    public String cardLastFourNumber;
    public String isUsePublicTill;

    // 现金券ID
    public String promoIdStr;
    public String redEnvelopeId;

    public String cashTicketCouponNo;

    // 现金券抵扣金额
    public String cashTicketParValue;

    public String taxPayerId;

    // 扩展字段

    public String hotelExtend = HotelUtils.extraParamsJson;

    /**
     * Static, nested and Serializable, so guest entries fit the outer body's list and can be built
     * without an outer instance.
     */
    public static class GuestItemInfo implements Serializable {
        public String guestId;
        public String guestName;
        public String guestMobile;

        /**
         * Explicit no-argument constructor, needed because declaring the two-argument one removes
         * Java's default constructor.
         */
        public GuestItemInfo() {
        }

        /**
         * Sets only the ID and name; guestMobile stays null until it is assigned.
         */
        public GuestItemInfo(String guestId, String guestName) {
            this.guestId = guestId;
            this.guestName = guestName;
        }


    }
}
