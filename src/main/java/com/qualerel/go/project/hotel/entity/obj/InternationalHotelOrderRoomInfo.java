/*
 * One booked room inside an order detail: guest, occupancy, supplier confirmation number and total
 * amount, all kept as Strings.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class InternationalHotelOrderRoomInfo implements Serializable {
    public String orderRoomId;
    public String guestName;
    public String guestRemark;
    public String nightlyAmounts;
    public String orderRoomNo;
    public String childAges;
    public String numberOfAdults;
    public String numberOfChidren;
    public String supplierConfirmationNo;
    //总价
    public String amount;
}
