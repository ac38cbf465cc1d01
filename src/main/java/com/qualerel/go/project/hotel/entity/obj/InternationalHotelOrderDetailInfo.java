/*
 * Holds one international hotel order's detail as public fields: order and booker identity, hotel
 * location and contact, stay dates, price breakdown, cancellation, payment and invoice flags, and
 * display texts. Every field but orderRoomsList is a String, including counts, coordinates, prices
 * and yes/no flags, so callers parse or compare the text themselves. The per-room entries in
 * orderRoomsList are also Serializable, which this class's Serializable contract relies on.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class InternationalHotelOrderDetailInfo implements Serializable {
    public String orderSerialId;
    public String orderStatusId;
    public String orderFlag;
    public String orderMemberEmail;
    public String orderMemberFirstName;
    public String orderMemberLastName;
    public String orderMemberMobile;
    public String orderGuests;
    public String invoiceTitle;
    public String roomCount;
    /**
     * Stays null until filled; roomCount is a separate String, and nothing here keeps it equal to
     * this list's size.
     */
    public ArrayList<InternationalHotelOrderRoomInfo> orderRoomsList;
    public String feeInstruction;
    public String cancelIllustrate;
    public String latestArriveTime;
    public String orderBookerRemark;
    public String extendInfo;
    public String hasTaxAndServiceIncluded;
    public String isContinueBooking;
    public String orderIsTaxAndServiceIncluded;
    public String orderExtraPersonFee;
    public String hotelId;
    public String hotelName;
    public String hotelEnglishName;
    public String hotelAddress;
    public String hotelTel;
    /**
     * Coordinates are kept as text; JsObject's String constructor turns such a pair into doubles
     * with a 0.0 default.
     */
    public String hotelLatitude;
    public String hotelLongitude;
    public String hotelDefaultPhoto;
    /**
     * comeDate and leaveDate bound the stay, and their text format is not checked here.
     */
    public String comeDate;
    public String leaveDate;
    public String createDate;
    public String totalPrice;
    public String taxAndService;
    public String taxServiceFeeString;
    public String totalRoomCharge;
    public String breakfast;
    public String orderAmountPaid;
    public String latestPayTime;
    public String isCanPay;
    public String orderCanCancel;
    public String cancelInsuranceStatus;
    public String cancelInsuranceDetail;
    public String cancelInsuranceAmount;
    public String addCommentUrl;
    public String priceTip;
    public String paymentTypeName;
    public String invoiceStatusName;
    public String orderIsCanComment;
    public String orderIsCommentAdded;
    public String canInvoiceType;
    public String isBilling;
    public String remark;
    public String roomPolicyName;
    public String roomPolicyCode;
    public String lastCancelTime;
    public String bedTypeDescription;
    public String roomMaxPaxDesc;

    public String chamberMergedRoomTypeID;
    public String chamberMergedRoomTypeName;

    public String confirmationLetter;
    public String refundDetailUrl;
    public String orderFlagName;

    public String isShowRateInfo;
    public String isCanShowRefundDetail;
    public String isApplyRefundAble;

    public String invoiceType;
    public String roomInfoDesc;
    public String confirmationLetterDesc;
    public String confirmationButtonDesc;
}
