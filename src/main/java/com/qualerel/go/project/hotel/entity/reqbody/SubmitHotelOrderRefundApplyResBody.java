/*
 * Result of a refund application: a success flag and an error message, both Strings, plus
 * hotelExtend.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

public class SubmitHotelOrderRefundApplyResBody implements Serializable {
    public String isSuccess;

    public String errorMessage;

    public String hotelExtend = HotelUtils.extraParamsJson;
}
