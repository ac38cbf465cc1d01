/*
 * Request body for route distance and time between two points, each latitude and longitude passed
 * as a string.
 */
package com.qualerel.go.module.journey.entity.reqbody;

import java.io.Serializable;

public class GetRouteAndTimeReqBody implements Serializable {

    public String startLatitude;
    public String startLongitude;
    public String endLatitude;
    public String endLongitude;
    public String requestFrom;
}
