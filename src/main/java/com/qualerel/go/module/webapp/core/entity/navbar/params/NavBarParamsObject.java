/*
 * Navigation bar layout: three ordered tag lists for the left, center and right areas, two hide
 * flags as primitive booleans that default to false, and a centerType string meant to match one of
 * the constants "3", "4" or "5".
 */
package com.qualerel.go.module.webapp.core.entity.navbar.params;

import com.qualerel.go.module.webapp.core.entity.base.BaseParamsObject;

import java.util.ArrayList;

public class NavBarParamsObject extends BaseParamsObject {

	/** center的样式 */
	public static final String CENTER_TYPE_TWO_TAB = "3";
	public static final String CENTER_TYPE_WITH_LEFT = "4";
	public static final String CENTER_TYPE_WITH_DELETE = "5";

	public ArrayList<NavBarTagObject> left;
	public ArrayList<NavBarTagObject> center;
	public ArrayList<NavBarTagObject> right;
	public boolean isNavbarHidden;
	public boolean isToolbarHidden;
	/** center的样式，取值为3，4，5 */
	public String centerType;

}
