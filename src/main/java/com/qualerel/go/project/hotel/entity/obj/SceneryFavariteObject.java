/*
 * Serializable record of one scenic spot: id, image path, name, comment count, grade, address,
 * summary and two price strings, all kept as text.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 景区收藏列表找到的字段
 */
public class SceneryFavariteObject implements Serializable
{
	public String sceneryId;
	public String imgPath;
	public String sceneryName;
	public String commentCount;
	public String grade;
	public String address;
	public String summary;
	public String facePrice;
	public String tcPrice;
}
