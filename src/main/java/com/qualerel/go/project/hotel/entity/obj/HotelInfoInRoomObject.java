/*
 * Serializable set of hotel-level details carried with room data. All of them are strings: ids,
 * type, name, chain, invoice tip and amount, booking-deadline texts and a remark.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class HotelInfoInRoomObject implements Serializable {
    /**
     * Fixed UID, with the same value as in HotelHourRoomObject.
     */
    private static final long serialVersionUID = 2708836390693513607L;
    public String hotelId;
    public String hotelCode;
    public String hotelType;
    public String invoiceTip;
    public String invoiceAmount;
    public String hotelName;
    public String hotelChainId;
    public String hotelChainName;
    public String hkLastestbookingTime;
    public String hkLastestbookingTip;
    public String hotelRemark;

}
