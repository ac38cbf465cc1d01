/*
 * Five string fields identify a flight and a cabin level for the request; none has a default.
 */
package com.qualerel.go.project.internalflight.entity.reqbody;

import java.io.Serializable;

public class GetFlightDynamicInfoReqBody implements Serializable{

    public String depCode;
    public String arrCode;
    public String flightNo;
    public String flightDate;
    public String aircraftCabinlevel;

}
