/*
 * Wraps the Rec response, which carries only a floating strict-select tag with its text, icon and
 * jump link.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

/**
 * 接口-> Rec
 */

public class GetRecHotelDataResBody implements Serializable{
	
	public StrictSelectFloat strictSelectFloat;

	public class StrictSelectFloat implements Serializable{
		public String tagContent;
		public String tagIcon;
		public String tagJumpUrl;
	}
}
