/*
 * Request payload that fetches document info for a position and a come date, both sent as strings.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

public class GetDocumentInfoReqBody implements Serializable {

    public String position;
    public String comeDate;
    public String hotelExtend = HotelUtils.extraParamsJson;
}
