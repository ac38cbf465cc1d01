/*
 * An option for a number of days, held in the Strings count, dosDay and dosName.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 入住天数对象 
 *
 */
public class FilterDaysObject implements Serializable
{

	public String count;
	public String dosDay;
	public String dosName;

	/**
	 * Returns dosName, which is the text shown wherever the object is rendered as a string.
	 */
	@Override
	public String toString() {
		return dosName;
	}

}
