package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * 国际酒店订单取消接口
 *
 */
public class InternationalHotelCancelOrderReqBody implements Serializable {
    /**
     * HotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;

    /**
     * 会员ID
     */
    public String memberId;

    /**
     * 订单归属人或订单提交人手机号
     */
    public String BookMobile;

    /**
     * 扩展字段，记录订单归属  forbook 否则表示公司订单
     */
    public String ExtendOrderType;

    /**
     * 订单所属会员ID
     */
    public String OrderMemberId;

    /**
     * 工作流的流水号
     */
    public String OrderSerialId;

    /**
     * 是否退款
     */
    public String isRefund;

    /**
     * 取消原因ID
     */
    public String cancelReasonId;

    /**
     * 该参数当cancelReasonId=-999时，原因描述非空，最长为100字，长度超出后台会自动截取
     */
    public String cancelDes;
}
