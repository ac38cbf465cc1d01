/*
 * Request payload for a temporary order, carrying DataKey and FlightData, their Back counterparts
 * and int flags; only tgqRuleVer is preset, to 2.
 */
package com.qualerel.go.project.internalflight.entity.reqbody;

import java.io.Serializable;

public class CreateTempOrderReqBody implements Serializable {

    public String DataKey;
    public String FlightData;
    public String BackDataKey;
    public String BackFlightData;
    public String memberId;
    public int isNewInsurance;
    public int isNRC;
    public boolean IsNewIF;
    public int tgqRuleVer = 2;
    public int isBackOrderInt;

}
