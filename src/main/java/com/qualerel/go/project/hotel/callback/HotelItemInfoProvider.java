/*
 * Read-only accessors exposing one hotel entry's display data as strings, such as title, city,
 * image URL, price, detail link, DpDegree and DpCount.
 */
package com.qualerel.go.project.hotel.callback;

/**
 * 用于从单条酒店信息中提供酒店基本信息
 */
public interface HotelItemInfoProvider {

	public String getPriceLabel();

	public String getImgUrl();

	public String getCity();

	public String getTitle();
	
	public String getDetailJumpUrl();
	
	public String getProjectName();
	
	public String getDpDegree();
	
	public String getDpCount();
	
	public String getPrice();
}
