/*
 * Holds one page of youth hostel search results: paging info, the hostel list, filter and sort
 * options, extra facility lists, hot scenery entries, and the POI tip flag and title.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.global.entity.PageInfo;
import com.qualerel.go.project.hotel.entity.obj.FilterFacility;
import com.qualerel.go.project.hotel.entity.obj.InnHotScenery;
import com.qualerel.go.project.hotel.entity.obj.YouthHostelListItemObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 接口-> YouthHostelList
 *
 */
public class GetYouthHostelListResBody implements Serializable {
	/**
	 * A fixed version id keeps serialized instances readable for as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = -7321859529774536150L;
	
	public PageInfo pageInfo;
	// 是否显示青年旅舍POI描述
	public String isShowInnTip;
	// 青旅POI 标题
	public String innShowTitle;
	public ArrayList<FilterFacility> innEstList;
	public ArrayList<FilterFacility> sortTypeList;
	// 追加的List（门旁商店列表）
	public ArrayList<FilterFacility> innSevEstList;
	/**
	 * Starts empty, so readers can iterate it before any assignment.
	 */
	public ArrayList<YouthHostelListItemObject> hotelList = new ArrayList<YouthHostelListItemObject>();
	public ArrayList<InnHotScenery>  innHotScenery;

	public String hotelExtend;
}
