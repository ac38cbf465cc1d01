/*
 * Serializable pair of a trip type id and its display name.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 酒店行程信息--点评
 *
 */
public class HotelCommentRoute implements Serializable {
	public String tripTypeId;
	public String tripTypeName;
}
