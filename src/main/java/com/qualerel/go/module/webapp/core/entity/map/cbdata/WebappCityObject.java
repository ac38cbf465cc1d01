/*
 * A cell type string plus an ordered list of city groups.
 */
package com.qualerel.go.module.webapp.core.entity.map.cbdata;

import java.util.ArrayList;

public class WebappCityObject {
	public String cellType;
	public ArrayList<CityTagObject> tagList;
}
