/*
 * Holds two room environment lists, both starting empty. The field HotelRoomEnvList shares its
 * element type's name, and where both would fit, Java reads the bare name as the field.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.HotelRoomEnvList;
import com.qualerel.go.project.hotel.entity.obj.LstRoomEnvDescription;

import java.io.Serializable;
import java.util.ArrayList;

public class GetHotelRoomEnvResBody implements Serializable {

	public ArrayList<HotelRoomEnvList> HotelRoomEnvList = new ArrayList<HotelRoomEnvList>();
	public ArrayList<LstRoomEnvDescription> outRoomEnvList = new ArrayList<LstRoomEnvDescription>();
	public String hotelExtend;
}
