package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 折扣角标信息
 */
public class DiscountCornerMarker implements Serializable{
	/**
	 * All marker fields, colours included, are Strings; nothing here parses them.
	 */
	public String showType; // 显示类型
	public String type; // 角标类型
	public String content; // 角标文字
	public String fontColor; // 角标字体颜色
	public String bkgdColor; // 角标背景颜色
	public String cornerMarkId; // 角标的唯一标识

}
