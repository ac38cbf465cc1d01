/*
 * One guest's name in two parts, plus an isAdult flag kept as a String.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class GuestNameObj implements Serializable
{
	public String isAdult; // 是否成人
	public String lastName; // 姓
	public String firstName; // 名
}
