/*
 * Serializable price line for one stay date of an order, holding amount, room and breakfast as
 * text.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class HotelOrderPriceDetail implements Serializable {
    public String stayDate;
    public String amountAdvice;
    public String room;
    public String breakfast;
}
