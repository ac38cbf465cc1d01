/*
 * One geocoding result: its formatted address, its address components and its type tags. Each
 * field starts empty rather than null.
 */
package com.qualerel.go.module.location.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class GooglePlaceItem implements Serializable {
	public String formatted_address = "";
	public ArrayList<AddressComponentItem> address_components = new ArrayList<AddressComponentItem>();
	public ArrayList<String> types = new ArrayList<String>();
}
