/*
 * Groups one room type's base info with its photos, facilities, bed texts and rate policies; each
 * list field stays null until it is filled.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class InternationalRoomListObject implements Serializable {
    public HotelRoomObject roomBaseInfo;
    public ArrayList<HotelPhotoListObj> roomPhotoList;
    public ArrayList<InternationalRoomFacility> roomFacilityList;
    public ArrayList<String> roomBedList;
    public ArrayList<PricePolicyInfoObject> roomRateInfoList;
}
