/*
 * Carries the tag list returned by YouthHostelCityTheme, together with the hotelExtend string.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.TagInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 接口-> YouthHostelCityTheme
 *
 */

public class GetYouthHostelCityThemeResBody implements Serializable{
	
	public String hotelExtend;
	public ArrayList<TagInfo> tagInfoList;
}
