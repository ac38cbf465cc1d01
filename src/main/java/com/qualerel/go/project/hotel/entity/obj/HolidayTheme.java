/*
 * A holiday theme's id and name. Unlike most classes here, it is not Serializable.
 */
package com.qualerel.go.project.hotel.entity.obj;

/**
 * 	节假日主题HolidayTheme
 *
 */
public class HolidayTheme {
	public String ThemeId; // 主题id
	public String ThemeName; // 主题名称
}
