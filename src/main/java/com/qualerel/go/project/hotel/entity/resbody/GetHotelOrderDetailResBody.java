/*
 * Holds one hotel order's detail as flat string fields: identifiers, hotel and contact data, room
 * and price, status, dates, and yes/no flags such as isCancelable and isGuarantee. Dates, prices
 * and flags are all text, so callers parse or compare strings, and an unset field is null rather
 * than empty.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

public class GetHotelOrderDetailResBody implements Serializable {

    public String orderId;
    public String orderType;
    public String orderTypeDesc;
    public String hotelId;
    public String hotelName;
    public String address;
    public String currency;
    public String rooms;
    public String prizeToMember;
    public String hotelLinkPhone;
    public String yudingName;
    public String yudingMobile;
    public String contactName;
    public String contactMobile;
    public String roomName;
    public String guaranteeAmount;
    public String priceTotal;
    public String isCancelable;
    public String remark;
    public String isCommented;
    public String bookType;
    public String creationTime;
    public String isGuarantee;
    public String statusValue;
    public String statusName;
    public String comeDate;
    public String leaveDate;
    public String createDate;
    public String comeTime;
    public String hotelExtend;
}
