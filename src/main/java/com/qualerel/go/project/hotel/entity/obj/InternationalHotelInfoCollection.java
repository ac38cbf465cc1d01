/*
 * Holds a hotel id, order id, name, policy text and price; not Serializable.
 */
package com.qualerel.go.project.hotel.entity.obj;

public class InternationalHotelInfoCollection {
    public String hotelId;
    public String orderId;
    public String hotelName;
    public String policy;
    public String hotelPrice;
}
