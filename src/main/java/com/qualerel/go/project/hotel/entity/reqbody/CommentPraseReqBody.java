/*
 * Request payload for a member's action on a review identified by commentOrderId, with isCancel
 * carried as a string flag.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

public class CommentPraseReqBody implements Serializable {


    public String memberId;
    public String commentOrderId;
    public String isCancel;

    public String hotelExtend = HotelUtils.extraParamsJson;

}
