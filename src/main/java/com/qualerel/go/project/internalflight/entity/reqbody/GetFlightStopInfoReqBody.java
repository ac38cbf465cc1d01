/*
 * Four required string fields, none preset; unlike GetFlightPriceReqBody, the airport and date
 * field names here start with a capital letter.
 */
package com.qualerel.go.project.internalflight.entity.reqbody;

import java.io.Serializable;

public class GetFlightStopInfoReqBody implements Serializable{

    /** 航班编号(必填) */
    public String FlightNo;
    /** 终点机场三字码(必填) */
    public String ArriveAirportCode;
    /** 起飞机场三字码(必填) */
    public String OriginAirportCode;
    /** 起飞日期(必填) yyyy-MM-dd */
    public String FlyOffTime;

}
