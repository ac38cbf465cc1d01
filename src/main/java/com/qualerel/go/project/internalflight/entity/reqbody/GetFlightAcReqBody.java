/*
 * Request payload built around a keyword string. abTest and pgPath carry preset values, while
 * locCId, resTp and supportMutiCity start null.
 */
package com.qualerel.go.project.internalflight.entity.reqbody;

import java.io.Serializable;

public class GetFlightAcReqBody implements Serializable{

    public String keyword;
    public String abTest = "A";
    public String locCId;
    public String resTp;
    public String supportMutiCity;
    public String pgPath = "/flight/homepage";
}
