/*
 * Check-in response body: a list pairing each flight key with its flight check-in record. The list
 * starts empty.
 */
package com.qualerel.go.module.journey.entity.resbody;

import com.qualerel.go.module.journey.entity.obj.FlightCheckinObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckInForPassengerV816Resbody implements Serializable {
    public List<CheckinObject> lstCheckInModel = new ArrayList<>();

    /**
     * Pairs one flight key with its check-in record; both start null.
     */
    public static class CheckinObject implements Serializable {
        public String flightKey;
        public FlightCheckinObject chekckInData;
    }
}
