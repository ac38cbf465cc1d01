/*
 * Serializable holder for one home-page tag, made of eight public string fields: id, label, link,
 * two image URLs and string flags.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class HotelHomeTag implements Serializable {
    public String tagID;
    public String tag;
    public String needTime;
    public String needCity;
    public String url;
    public String defaultImageUrl;
    public String redPointImageUrl;
    public String isInn;
}
