/*
 * One search result entry. Every string field starts as an empty string and the list starts as an
 * empty ArrayList, so a newly constructed instance has no null fields.
 */
package com.qualerel.go.project.internalflight.entity.resbody;

import com.qualerel.go.project.internalflight.entity.obj.SearchRowObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FlightSearchObject implements Serializable {

    /**
     * name : 上海
     * nameType : 0
     * code : SHA
     * airPortCode :
     * pname :
     * list :
     */

    public String name = "";
    public String nameType = "";
    public String code = "";
    public String airPortCode = "";
    public String pname = "";
    public String enname = "";
    public String parentName = "";
    public String clickable = "";
    public String isInter = "";
    public String acClickEvent ="";

    public String showName = "";
    public String cityName = "";

    /**
     * Child rows of type SearchRowObject; GetFlightAcResBody keeps these entries in its rl list.
     */
    public List<SearchRowObject> list = new ArrayList<SearchRowObject>();

}
