/*
 * Holds a price policy's total cash-back amount, whether red envelopes may be used and which ones,
 * and the room the policy applies to.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.HotelRoomObject;

import java.io.Serializable;
import java.util.ArrayList;

public class GetHotelPolicyDetailResBody implements Serializable {

	public String totalBackAmoutCNY;
	public String isAbleUseRedEnvelopes;
	public ArrayList<RedEnvelope> redEnvelopeList;
	public String hotelExtend;
	public HotelRoomObject room;
}
