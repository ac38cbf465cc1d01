/*
 * A titled city group whose cities are loose key-value maps, not typed objects.
 */
package com.qualerel.go.module.webapp.core.entity.map.cbdata;

import java.util.ArrayList;
import java.util.HashMap;

public class CityTagObject {

	public String title;
	public String longTitle;
	public String cellType;
	public ArrayList<HashMap<String, Object>> cityList;
}
