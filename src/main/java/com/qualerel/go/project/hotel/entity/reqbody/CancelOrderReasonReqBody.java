/*
 * Request payload that pairs a member with an order serial id when asking for cancellation
 * reasons.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

public class CancelOrderReasonReqBody implements Serializable {
    public String memberId;
    public String orderSerialId;
    /**
     * Copied from HotelUtils.extraParamsJson when each instance is built, so a later reassignment
     * of that static field does not change objects that already exist.
     */
    public String hotelExtend = HotelUtils.extraParamsJson;
}
