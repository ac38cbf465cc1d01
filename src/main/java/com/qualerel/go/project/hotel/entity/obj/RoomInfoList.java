/*
 * Holds one room's guest details as strings (names, adult and child counts, child ages,
 * preferences, special ids), plus a list of further guest names.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class RoomInfoList implements Serializable
{
	public String FirstName;
	public String LastName;
	public String NumberOfAdults;
	public String NumberOfChildren;
	public String ChildAges;
	public String SmokingPerference;
	public String specialIds;
	public String BedPreferences;
	public ArrayList<GuestNameObj> guestOtherNameList;
}
