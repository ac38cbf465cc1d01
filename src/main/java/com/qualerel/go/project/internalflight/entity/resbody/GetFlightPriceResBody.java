/*
 * Price response with two int flags, a boolean, a FlightInfo string and two lists.
 * RecommendFlights is typed List<?>, so its elements must be cast by the reader.
 */
package com.qualerel.go.project.internalflight.entity.resbody;

import com.qualerel.go.project.internalflight.entity.obj.FlightInfoSimpleListObject;

import java.io.Serializable;
import java.util.List;

public class GetFlightPriceResBody implements Serializable {

    /**
     * IsNewCustomer : 0
     * Refc : 0
     * FlightInfo :
     * FlightInfoSimpleList : []
     */

    public int IsNewCustomer;
    public int Refc;
    public String FlightInfo;
    public boolean vipActivityFlag;
    public List<FlightInfoSimpleListObject> FlightInfoSimpleList;
    /** 推荐关联 产品 */
    public List<?> RecommendFlights;
}
