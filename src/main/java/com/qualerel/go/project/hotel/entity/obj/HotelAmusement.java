package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 酒店配套设施 - 娱乐设施
 */
public class HotelAmusement implements Serializable {

	/**
	 * 娱乐设施Id
	 */
	public String amusementId;

	/**
	 * 娱乐设施名称
	 */
	public String amusementName;

}
