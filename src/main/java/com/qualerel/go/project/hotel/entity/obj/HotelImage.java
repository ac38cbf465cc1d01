/*
 * Serializable hotel photo record made of public string fields, whose toString yields the image
 * address.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 酒店图片
 */
public class HotelImage implements Serializable {
    private static final long serialVersionUID = 8394320132381162246L;
    public String photoId;
    public String url;
    public String photoUrl;
    public String memberId;
    public String name;
    public String order;
    public String labelId;
    public String labelType;
    public String photoGroupName;
    public String photoGroupId;


    /**
     * Prefers url and falls back to photoUrl, so either field can supply the address; if both are
     * null, it returns null.
     */
    @Override
    public String toString() {
        return url == null ? photoUrl : url;
    }
}
