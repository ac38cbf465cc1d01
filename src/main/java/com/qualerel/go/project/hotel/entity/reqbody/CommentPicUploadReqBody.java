/*
 * Request payload that uploads one review picture, sent as a string in ImgStreamStr, against a
 * comment id and a member id.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

public class CommentPicUploadReqBody implements Serializable {


    public String commentId;
    public String ImgStreamStr;
    public String memberid;

    public String hotelExtend = HotelUtils.extraParamsJson;


}
