/*
 * Serializable pairing of a supplier id and the supplier's hotel id and name with the hmTCHotelID
 * value.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class HotelQAndAMapping implements Serializable {
    public String hmSupplierId;
    public String hmSupplierHotelID;
    public String hmSupplierHotelName;
    public String hmTCHotelID;
}
