/*
 * Plain record of ten string fields, each starting as an empty string rather than null, so none is
 * null unless a field is reassigned.
 */
package com.qualerel.go.project.internalflight.entity.obj;

public class SearchRowObject {
	public String name = "";
	public String code = "";
	public String airPortCode = "";
	public String near = ""; // 是否附近
	public String cityName = "";
	public String clickable = "";
	public String isInter = "";
    public String acClickEvent = "";
    public String distance = "";
    public String showName = "";
}
