/*
 * One coordinate pair stored as text, tagged with the system given in cs.
 */
package com.qualerel.go.project.hotel.entity.obj;

public class CoorList implements java.io.Serializable
{
	public String cs; // 坐标系 1-百度 2-谷歌
	public String latitude;
	public String longitude;
	
}
