/*
 * Response with three strings and two result lists: rl of FlightSearchObject and tl of
 * FlightSearchMutiCityObject. Both lists are created empty, so they are non-null on a new
 * instance, while the strings start null.
 */
package com.qualerel.go.project.internalflight.entity.resbody;

import com.qualerel.go.project.internalflight.entity.obj.FlightSearchMutiCityObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetFlightAcResBody implements Serializable {

    /**
     * resType : 1
     * nearContent :
     * keywordTokens :
     * rl : []
     * tl : []
     */

    public String resType;
    public String nearContent;
    public String keywordTokens;
    public List<FlightSearchObject> rl = new ArrayList<FlightSearchObject>();
    public List<FlightSearchMutiCityObject> tl = new ArrayList<FlightSearchMutiCityObject>();
}
