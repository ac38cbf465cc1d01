/*
 * Flight list query in which every flag field is preset, so a caller normally sets only the two
 * airport codes and flyOffTime; memberid defaults to 0.
 */
package com.qualerel.go.project.internalflight.entity.reqbody;

public class FlightListReqBody {
    public int isFz = 1;
    public int memberid = 0;
    public int isMD5 = 1;
    public String fzShapeTypesFilter = "0,2";
    public boolean GetQuerySource = true;
    public int ProductType = 1;
    public String originAirportCode;
    public String arriveAirportCode;
    public String flyOffTime;
    public String GetQueryType = "1";
    public String SubFlatType = "1";
}
