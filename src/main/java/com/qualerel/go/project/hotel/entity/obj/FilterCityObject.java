/*
 * A city entry in the location filter: its id, its name and a count kept as a String.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 位置过滤模块城市
 * 
 * 
 */
public class FilterCityObject implements Serializable
{
	private static final long serialVersionUID = 149540647441081904L;
	/** 城市ID */
	public String cId;
	/** 城市名 */
	public String cName;
	/** 数量 */
	public String count;
}
