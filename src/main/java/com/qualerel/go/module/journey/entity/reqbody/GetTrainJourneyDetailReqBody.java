/*
 * Request body for a train journey's detail, naming member, order, resource and the departure and
 * arrival cities. The departure also carries a latitude and longitude pair. All fields start null.
 */
package com.qualerel.go.module.journey.entity.reqbody;

import java.io.Serializable;

public class GetTrainJourneyDetailReqBody implements Serializable {
    public String actureProjectTag;
    public String memberId;
    public String orderId;
    public String resourceId;
    public String projectTag;
    public String arrCityId;
    public String arrCityName;
    public String depCityId;
    public String depCityName;
    public String depBdLatitude;
    public String depBdLongitude;

}
