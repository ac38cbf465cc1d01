/*
 * Holds one button's type, title and jump URL; not Serializable.
 */
package com.qualerel.go.project.hotel.entity.obj;

public class HotelPaySuccessButtonInfo {
    public String type;
    public String title;
    public String jumpUrl;
}
