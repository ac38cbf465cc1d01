/*
 * A latitude/longitude pair held as doubles, built empty, from doubles or from text.
 */
package com.qualerel.go.project.hotel.entity.obj;

import com.qualerel.utils.string.StringParser;

import java.io.Serializable;

public class JsObject implements Serializable {
    public double lat;
	public double lng;

	public JsObject() {}

	public JsObject(double lat,double lng) {
		this.lat = lat;
		this.lng = lng;
	}

	public JsObject(String lat, String lng) {
		// Text that can't be parsed takes the 0.0 default passed here.
		this.lat = StringParser.parseDoubleOr(lat, 0.0d);
		this.lng = StringParser.parseDoubleOr(lng, 0.0d);
	}
}
