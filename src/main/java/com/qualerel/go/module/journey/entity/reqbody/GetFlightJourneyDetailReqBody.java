/*
 * Request body for a flight's journey detail, keyed by member, flight number, departure and
 * arrival city codes and date, plus order references. Every field is a string that starts null.
 */
package com.qualerel.go.module.journey.entity.reqbody;

import java.io.Serializable;

public class GetFlightJourneyDetailReqBody implements Serializable {

    public String memberId;
    public String actureProjectTag;
    public String flightNo;
    public String depCityCode;
    public String arrCityCode;
    public String flightDate;
    public String isPeerPerson;
    public String orderId;
    public String projectTag;
    public String resourceId;
    public String orderSerialId;
    public String orderType;
    public String requestFrom;
}
