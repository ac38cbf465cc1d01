/*
 * Request payload for a hotel list search around a point or within a city. It covers paging,
 * price, star, sort, keyword and tag filters, the user's location and session data. Three nested
 * types carry the user's choices: FirstFilterInfo groups the top-row selections, SubFilterInfo
 * adds display and link fields to a base filter, and HotelCityInfo records located cities for map
 * results. Several flags start as "0" and searchTrace starts as an empty list, so a fresh instance
 * already holds these values.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.entity.obj.BaseFilterInfo;
import com.qualerel.go.project.hotel.entity.obj.DiscountCornerMarker;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelTopFiltersResBody;
import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class GetHotelListByLonlatReqBody implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized forms readable after fields are added, as
	 * long as this value stays unchanged.
	 */
	private static final long serialVersionUID = 1L;

	public String memberId;
	public String expandSearchScope;
	public String latitude;
	public String longitude;

	public String comeDate;
	public String leaveDate;

	/**
	 * Prices, paging and sort are strings, so null, "" and "0" remain distinct values and this
	 * class applies no numeric range check.
	 */
	public String priceLow;
	public String priceMax;

	public String page;
	public String pageSize;
	public String sortType;

	public String cCode;
	public String hotelStar;
	public String appKey;

	// 作用 二次请求传"1"  保存的信息有： 推荐酒店列表要用的 SearchTraceID 和 MinPrice
	public String instant;
	public String hotelStarList;

	public String smallcityid;
	public String cityId;

	public String themeId;

	public String hotelZX;
	//订单Sessionid 序列号
	public String sessionCount;

	// 选择的城市名称和地区
	public String geoName;

	public String isOdds;

	public String isCheapHotelChain;
	public String isHourRoomHotel;
	public String innType;
	public String keyword;
	public String estIds;
	public String oddIds;
	public String hotelChainIds;
	public String fullRoom;
	public String range;
	public String myLat;
	public String myLon;
	public String sessionID;
	//过滤满房酒店  1 是过滤 非1 不过滤
	public String filteFullRoom;
	public String isHolidayHotel;

	public String recommendKey;
	public String refer;

	public String hotelSearchTagName;

	//二次请求  通过高德地图找酒店描点找  传1 不通过的话  传0 或者空
	public String isSecFilterFindNearBy = "0";

	//高德地图周边酒店精确定位 保存个城市去  显示坐标点
	public ArrayList<HotelCityInfo> hotelCityInfoList;

	public String needCorrect;
	public String taglat;
	public String taglng;
	public String tagtype;
	public String tagName;
	public String tagId;
	public String airportCode;

	//是否隐藏前三个筛选条件 : 1,表示隐藏 0,表示不隐藏
	public String isHideThreeTags = "0";

	//是否红包酒店  1 是 0 其他
	public String isRedEnvelopeHotel = "0";

	//筛选条件，选择红包酒店的，值为2，默认值0
	public String paymentType = "0";

	//保存点击楼层筛选后的数据
	public FirstFilterInfo firstFilters;
	/**
	 * subFilterList and firstFilters start null, unlike searchTrace, so code that reads them has
	 * to handle null.
	 */
	public ArrayList<SubFilterInfo> subFilterList;

	public String UserHKDollor;

	public String buryData;

	public String hotelExtend = HotelUtils.extraParamsJson;

	/**
	 * Defaults to "2", the same default cs has in GetHotelInfoReqBody.
	 */
	public String cs = "2";

	// 订单列表，酒店选择后，返回给接口的标识
	public String ctype;

	//房型名称  用户选择的入住条件，主要用于酒店映射
	public String roomFilterIds = "0";

	//特色酒店类型
	public String featureHotelType = "0";

	//搜索栏  搜索痕迹
	public ArrayList<HotelSearchTraceReqBody> searchTrace = new ArrayList<HotelSearchTraceReqBody>();

	/**
	 * One secondary filter choice: the base filter plus tips, an action type, a linked id and
	 * value pair, selected and normal icons, and a corner marker.
	 */
	public static class SubFilterInfo extends BaseFilterInfo {
		public String tagFilterTips;
		public String actionType;
		public String tagLinkedId;
		public String tagLinkedValue;
		public String tagSelectedIcon;
		public String tagNormalIcon;
		public DiscountCornerMarker cornerMark;
	}

	/**
	 * Top-row selections: sort, location and distance are single choices, while star and top
	 * filters are lists that stay null until something is picked.
	 */
	public static class FirstFilterInfo implements Serializable {
		public BaseFilterInfo sortFilter;
		public GetHotelTopFiltersResBody.LocationTagInfo seatFilter;
		public BaseFilterInfo distance;
		public ArrayList<BaseFilterInfo> starFilter;
		public ArrayList<BaseFilterInfo> topFilters;
	}

	public static class HotelCityInfo implements Serializable {
		/**
		 * 0:国内;1:国际
		 */
		public String type;
		/**
		 * Name and coordinates of the located city, kept as strings together with its city,
		 * small-city and ctype ids.
		 */
		public String geoName;
		public String latitude;
		public String longitude;
		/**
		 * 国内国际的cityid
		 */
		public String cityid;
		public String smallcityid;

		public String ctype;
	}
}
