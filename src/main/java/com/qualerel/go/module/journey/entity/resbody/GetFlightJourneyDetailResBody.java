/*
 * Response body for a flight's journey detail: flight info, city play method, passengers, related
 * services, booking info and flight type info. Unlike the defaulted lists in other bodies, every
 * field here starts null, including both lists, so each part needs a null check before use.
 */
package com.qualerel.go.module.journey.entity.resbody;

import com.qualerel.go.module.journey.entity.obj.AssistantFlightInfoObject;
import com.qualerel.go.module.journey.entity.obj.CityPlayMethodObject;
import com.qualerel.go.module.journey.entity.obj.FlightCheckinObject;
import com.qualerel.go.module.journey.entity.obj.FlightTypeInfoObject;
import com.qualerel.go.module.journey.entity.obj.PreFlightInfoObject;
import com.qualerel.go.module.journey.entity.obj.RelatedServiceObject;

import java.util.ArrayList;

public class GetFlightJourneyDetailResBody {

    public AssistantFlightInfoObject flightInfo;

    public CityPlayMethodObject cityPlayMethod;

    /**
     * Reuses the Passenger type nested in the check-in record, so changes to that type also change
     * this list's entries.
     */
    public ArrayList<FlightCheckinObject.Passenger> passengerList;    // 乘机人列表

    public ArrayList<RelatedServiceObject> relatedService;

    public PreFlightInfoObject preFlightInfo;       // 预订信息

    public FlightTypeInfoObject flightTypeInfo;
}
