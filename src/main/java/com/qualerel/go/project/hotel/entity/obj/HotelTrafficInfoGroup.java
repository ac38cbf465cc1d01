/*
 * Serializable named group of HotelTrafficInfo entries with an order number as a string;
 * TrafficInfoList starts null.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelTrafficInfoGroup implements Serializable {
    public String trafficGroupId;
    public String trafficGroupName;
    public String trafficGroupOrderNo;
    public ArrayList<HotelTrafficInfo> TrafficInfoList;

}
