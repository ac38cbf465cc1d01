/*
 * Request body for a passenger check-in call: a member id, a project tag and a list of flight
 * check-in records, none null by default.
 */
package com.qualerel.go.module.journey.entity.reqbody;

import com.qualerel.go.module.journey.entity.obj.FlightCheckinObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckInForPassengerV816Reqbody implements Serializable {

    public String memberId = "";
    public String actureProjectTag = "";
    public List<FlightCheckinObject> specialDataList = new ArrayList<>();
}
