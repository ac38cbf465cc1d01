/*
 * Top-level Google geocoding response: status text plus the list of result items.
 */
package com.qualerel.go.module.location.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class GooglePlaceInfo implements Serializable {
	public String status = "";
	public ArrayList<GooglePlaceItem> results = new ArrayList<GooglePlaceItem>();
}
