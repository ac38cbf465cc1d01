/*
 * Result of submitting a hotel order as a non-member: order and member ids, guest, hotel, dates, a
 * repeat-submit reason, bind type and order flag text.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

public class NewNonMemberSubmitHotelOrderResBody implements Serializable {

	public String orderSerialId;
	public String memberId;
	public String guestName;
	public String hotelName;
	public String comeDate;
	public String leaveDate;
	public String repeatSubmitOrderReson;
	public String bindType;
	public String orderFlagDesc;
	public String hotelExtend;

}
