/*
 * Serializable pair of a service's id and name, matching the JSON shape shown in the field
 * comment.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 服务特色对象
 * 
 */
public class ServiceEst implements Serializable
{
	/**
	 * serviceEst ： {"estId":"本服务对应的商品ID","estName":"本服务的名称"}
	 */
	public String estId;
	public String estName;


}
