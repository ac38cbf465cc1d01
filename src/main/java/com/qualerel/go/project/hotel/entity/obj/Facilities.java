/*
 * One hotel facility icon: an int id, a name and an icon URL.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 酒店小图标设施
 * 
 */
public class Facilities implements Serializable
{
	private static final long serialVersionUID = 6085160504734705054L;
	/** 酒店设施ID */
	public int estId;
	/** 酒店设施名称 */
	public String estName;
	/** 酒店设施IconURL地址 */
	public String estIcon;
}
