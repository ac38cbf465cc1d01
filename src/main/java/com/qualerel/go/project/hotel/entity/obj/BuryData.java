/*
 * Holds tracking values: the located city id, the filter and sort choices, and pgPath.
 */
package com.qualerel.go.project.hotel.entity.obj;

/* 埋点数据 **/
public class BuryData implements java.io.Serializable
{
	public String locCId; // 定位城市id
	public String filter; // 筛选项
	public String sort; // 排序项
	public String pgPath;
}
