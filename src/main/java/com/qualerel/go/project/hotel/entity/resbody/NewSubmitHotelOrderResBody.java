/*
 * NewSubmitHotelOrder result: the new order's serial id, guest, hotel name, arrival and leave
 * dates, and an order flag description.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

/**
 * 接口-> NewSubmitHotelOrder
 *
 */
public class NewSubmitHotelOrderResBody implements Serializable{

	public String orderSerialId;

	public String guestName;

	public String hotelName;

	public String comeDate;

	public String leaveDate;

	/**订单提交重复原因*/
	public String repeatSubmitOrderReson;
	public String orderFlagDesc;
	
	public String hotelExtend;

}
