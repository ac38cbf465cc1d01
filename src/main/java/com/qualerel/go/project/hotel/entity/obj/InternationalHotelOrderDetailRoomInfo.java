/*
 * One stay date's breakfast and amount text for a room, all Strings.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class InternationalHotelOrderDetailRoomInfo implements Serializable {
    public String stayDate;
    public String breakfast;
    public String amountAdvice;
}
