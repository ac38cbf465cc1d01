/*
 * Serializable record of one photo, linked to a hotel and optionally to a room and room type;
 * isDefault is a string rather than a boolean.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class HotelPhotoListObj implements Serializable {
    public String photoURL;
    public String photoId;
    public String description;
    public String hotelId;
    public String url;
    public String isDefault;
    public String roomID;
    public String roomTypeID;
}
