/*
 * Describes one check-in record for a review: guest name, room number, remark, and the stay's
 * start and end dates, all held as text.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

public class CommentHotelCheckInReqBody implements Serializable{
    /**
     * 登记入住人姓名
     */
    public String checkInName;
    /**
     * 登记入住房号
     */
    public String checkInRoomNo;
    /**
     * 登记入住备注
     */
    public String checkInRemark;
    /**
     * 入住开始时间
     */
    public String comeDate;
    /**
     * 入住结束时间
     */
    public String leaveDate;
    /**
     * 扩展字段
     */
    public String hotelExtend;

}
