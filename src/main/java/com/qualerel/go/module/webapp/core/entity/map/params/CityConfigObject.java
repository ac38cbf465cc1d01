/*
 * Serializable string settings for one city picker configuration: titles, tips, file names, city
 * lists and a history key.
 */
package com.qualerel.go.module.webapp.core.entity.map.params;

import java.io.Serializable;

public class CityConfigObject implements Serializable {
	public String subTitle;
	public String tips;
	public String cityH5File;
	public String headerCitys;
	public String allCitys;
	public String historyKey;
	public String cityLocalFileName;
}
