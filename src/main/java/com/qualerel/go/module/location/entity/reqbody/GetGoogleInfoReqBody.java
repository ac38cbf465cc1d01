/*
 * Request body carrying a language and a latitude and longitude as strings.
 */
package com.qualerel.go.module.location.entity.reqbody;

import java.io.Serializable;

public class GetGoogleInfoReqBody implements Serializable {
	public String language;
	public String lat;
	public String lon;
}
