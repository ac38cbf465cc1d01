/*
 * Gathers review feedback for one order: the member, the review opportunity id, its room entries
 * as a single string, and a list of CommentHotelCheckInReqBody check-in records.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentHotelFeedbackReqBody implements Serializable{
    /**
     * 获取入住人信息
     */
    public String memberId;
    /**
     * 登记入住人姓名
     */
    public String memberName;
    /**
     * 评论机会Id
     */
    public String orderSerialid;
    /**
     * 评论机会列表项
     */
    public String orderrooms;
    /**
     * 点评入住信息
     */
    public ArrayList<CommentHotelCheckInReqBody> checkininfodetaillist;
    /**
     * 扩展字段
     */
    public String hotelExtend;

}
