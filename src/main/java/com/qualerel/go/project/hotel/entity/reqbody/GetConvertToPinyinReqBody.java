/*
 * Request payload that sends inputStr for pinyin conversion, with isFristName passed as a string
 * flag.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

public class GetConvertToPinyinReqBody implements Serializable {

    public String inputStr;
    public String isFristName;
    public String hotelExtend = HotelUtils.extraParamsJson;


}
