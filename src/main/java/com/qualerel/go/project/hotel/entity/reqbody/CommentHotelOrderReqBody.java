/*
 * Request payload for posting a review of a hotel order. It carries the order, the hotel, the
 * reviewer's identity and client IP, the review text and one string rating per aspect. Each rating
 * is kept as a string, so this class checks no numeric range.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

public class CommentHotelOrderReqBody {

    public String orderSerialid;
    public String refId;
    public String hotelId;
    public String clientIP;
    public String mobileNum;
    public String memberId;
    public String memberName;
    public String levelPrice;//当前酒店的总体评分
    public String commentContent;//评论内容
    public String tuiJian;//是否推荐
    public String yinXiang;//体验
    public String xingJia;//性价比
    public String sheShi;//设施
    public String manYi;//服务
    public String weiSheng;//卫生
    public String weiZhi;//位置
    public String chuXin;

    public String tCCommentContent;

    public String commentPoint;

    public String hotelExtend = HotelUtils.extraParamsJson;

}
