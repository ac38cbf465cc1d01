/*
 * Returns the result of submitting a review, with share text, the review details and the review
 * order id. Unlike most neighbouring types, it does not implement Serializable.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.HotelCommentOrderInfo;

public class CommentHotelOrderResBody {
    /**
     * 点评结果，替代错误码
     */
    public String commentResult;
    /**
     * 点评结果后分享文案
     */
    public String hotelCommentShare;
    /**
     * 点评信息
     */
    public HotelCommentOrderInfo HotelCommentOrderInfo;
    /**
     * 点评订单id
     */
    public String commentOrderId;
    /**
     * 酒店扩展信息
     */
    public String hotelExtend;
}
