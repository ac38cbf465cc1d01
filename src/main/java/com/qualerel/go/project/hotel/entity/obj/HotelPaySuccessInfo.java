/*
 * Describes a payment-success page: title, description, back URL, page title and bar type, a list
 * of buttons, and an ExtendInfo carrying city, coordinates and order identifiers. Nothing here
 * fills defaults, so button and extendObj are null until set.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.util.List;

public class HotelPaySuccessInfo {
    public String title;
    public String describe;
    public String backUrl;
    public List<HotelPaySuccessButtonInfo> button;
    public String barRightType;
    public String pageTitle;
    public ExtendInfo extendObj;

    /**
     * Static nested class, so it is created without an outer instance; lon and lat stay strings.
     */
    public static class ExtendInfo {
        public String cityId;
        public String cityName;
        public String lon;
        public String lat;
        public String orderId;
        public String orderSerial;
    }
}
