package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 设施过滤项
 * 
 * 
 */
public class FilterFacility implements Serializable
{

	/** 设施ID */
	public String filterId;
	/** 设施名称 */
	public String filterName;
}
