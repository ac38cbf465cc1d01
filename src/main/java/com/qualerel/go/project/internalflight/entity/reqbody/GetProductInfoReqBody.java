/*
 * Two-field request payload; tgqRuleVer has no preset here, so it reads 0, unlike the 2 in
 * CreateTempOrderReqBody.
 */
package com.qualerel.go.project.internalflight.entity.reqbody;

import java.io.Serializable;

public class GetProductInfoReqBody implements Serializable{

    public String FlightData;
    public int tgqRuleVer;

}
