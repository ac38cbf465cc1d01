/*
 * Holds one address component of a Google geocoding result: long name, short name and type tags.
 */
package com.qualerel.go.module.location.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressComponentItem implements Serializable{
	public String long_name = "";
	public String short_name = "";
	public ArrayList<String> types = new ArrayList<String>();
}
