/*
 * Serializable holder for one brand entry: its position, its id kept in index, and its name, all
 * as strings.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class HotelBrandItemObj implements Serializable {
	
	/**
	 * 品牌位置
	 */
	public String position;
	
	/**
	 * 品牌ID
	 */
	public String index;
	
	/**
	 * 品牌名称信息
	 */
	public String name;
}
