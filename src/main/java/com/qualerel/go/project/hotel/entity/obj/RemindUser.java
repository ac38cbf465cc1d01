/*
 * Serializable holder for two strings: a name and a hotel room number.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class RemindUser implements Serializable
{
	public String MName;
	public String HotelRoomNo;
}
