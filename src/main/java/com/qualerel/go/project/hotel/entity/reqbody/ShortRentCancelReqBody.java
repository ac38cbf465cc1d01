/*
 * Short-rent cancellation request. orderSerialId sits on the outer body, while the cancellation
 * details, including a second order number, go in the nested Entity.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

public class ShortRentCancelReqBody {
    public String orderSerialId;
    public Entity entity;
    public String hotelExtend = HotelUtils.extraParamsJson;

    /**
     * Inner and non-static, so each Entity needs an enclosing ShortRentCancelReqBody, created as
     * body.new Entity(), and keeps a reference to it.
     */
    public class Entity {
        /**
         * 订单号
         */
        public String orderNumber;
        /**
         * 会员ID
         */
        public String memberId;
        /**
         * 订单类型
         */
        public String orderType;
        /**
         * 供应商确认号
         */
        public String supplierConfirmNumber;
        /**
         * 取消原因ID (看短租取消原因接口)
         */
        public String cancelReasonId;
        /**
         * 取消描述
         */
        public String cancelDesc;
    }
}
