/*
 * Carries one page of hotel list results with its paging, a center point, filter and sort
 * defaults, recommendations and a no-result block, as public fields with no behavior. It reuses
 * types from GetHotelListByLonlatReqBody (SubFilterInfo, FirstFilterInfo),
 * GetHotelSearchTypeResBody.TagInfo and GetHotelTopFiltersResBody.BrandFilterInfo, so changing
 * those nested types changes this shape too. The hotel, tag, special-tag and scenery lists start
 * as empty lists, and every other field starts null.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.global.entity.PageInfo;
import com.qualerel.go.project.hotel.entity.obj.BaseFilterInfo;
import com.qualerel.go.project.hotel.entity.obj.HotelListItemObject;
import com.qualerel.go.project.hotel.entity.obj.HotelSecondarySearchObject;
import com.qualerel.go.project.hotel.entity.obj.HotelThirdSearchObject;
import com.qualerel.go.project.hotel.entity.obj.OddObject;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelListByLonlatReqBody;

import java.io.Serializable;
import java.util.ArrayList;

public class GetHotelListByLonlatResBody implements Serializable {

	private static final long serialVersionUID = -7321859529774536150L;

	public PageInfo pageInfo;
	/**
	 * An empty starting list lets code iterate it with no null check, unless something later sets
	 * the field to null.
	 */
	public ArrayList<HotelListItemObject> hotelList = new ArrayList<HotelListItemObject>();
	/**
	 * Filter state comes in two forms: the structured clientFilterConditions and the plain string
	 * filterConditions. Nothing in this class links the two.
	 */
	public ClientFilterConditions clientFilterConditions;
	public String filterConditions;
    /**
     * Each RcmdHotelList carries its own title and PageInfo, so recommendation lists page
     * separately from the main hotelList.
     */
    public ArrayList<RcmdHotelList> recommendHotelList;
	public NoResultRcmd noResultRcmd;
	public ArrayList<HotelSecondarySearchObject> hotelTagList = new ArrayList<HotelSecondarySearchObject>();
	/**
	 * TagInfo equality looks only at tagName, so contains or remove on this list matches tags by
	 * name alone.
	 */
	public ArrayList<GetHotelSearchTypeResBody.TagInfo> specialTagList = new ArrayList<GetHotelSearchTypeResBody.TagInfo>();
	public ArrayList<InnHotScenery> innHotScenery = new ArrayList<InnHotScenery>();

	public String absOddIds;
	public String hotelExtend;
	public String showHotHotelStart;
	public String showRecommendTagStart;
	public String kTag;
	public String secHighLightNum;
	public String filter;
	public String isShowInnTip;
	public String isShowCount;
	public String hotelZXDesc;
	public String strictPP;
	public String hotelZX;
	public String showTag;
	public String hotelZXCount;
	public String hasHR;
	public String sortVersion;
	public String searchTraceStep;
	public String hasMNR;
	public String cityName;
	public String limitBuyCount;
	public String noConformHotelListDesc;
    public String recommendKey;

	public ArrayList<HotelThirdSearchObject> recommendTagList;
	public ArrayList<GetHotelListByLonlatReqBody.SubFilterInfo> subFilterList;
	public ArrayList<OddObject> oddsList;
	public GetHotelListByLonlatReqBody.FirstFilterInfo firstFilters;
	public DefaultValue defaultValue;
	public CenterInfo centerInfo;

	/**
	 * NoResultRcmd and every other nested class here except RcmdHotelList is non-static. Each
	 * needs an enclosing GetHotelListByLonlatResBody to be created, and Java serialization writes
	 * that enclosing object along with it.
	 */
	public class NoResultRcmd implements Serializable {

		public String noResultTip;
        public String noResultType;
		public String noResultSubTip;
        public String noResultRcdTitle;
		public ArrayList<RcmdListObj> rcmdList;
	}

    public class RcmdListObj implements Serializable {
        public String destination;
        public String keyword;
		public String keywordText;
		public String jumpUrl;
        public String trackevent;
    }

    /**
     * CenterInfo pins its serialVersionUID to 1L. Its coordinates are strings, so any distance
     * math must parse them first.
     */
    public class CenterInfo implements Serializable { 

        private static final long serialVersionUID = 1L;

        public String centerName;
        public String needAdd;
        public String centerLat;
        public String centerLon;
        public String centerRC;
        public String centerRValue;

    }

    public class InnHotScenery implements Serializable {

        public String tagName;
        public String tagId;
    }

	public static class RcmdHotelList implements Serializable {

		public String recommedTitle;
		public PageInfo pageInfo;
		public ArrayList<HotelListItemObject> recHotelList;
	}

	/**
	 * ClientFilterConditions forms a small tree. BrandType groups BrandInfo entries and
	 * SiftTagType groups SiftTagInfo entries, each group keyed by its own id string.
	 */
	public class ClientFilterConditions implements Serializable{
		public String sortType;
		public ArrayList<BrandType> brandTypeList;
		public ArrayList<SiftTagType> siftTagTypeList;
	}

	public class BrandType implements Serializable{
		public String brandTypeID;
		public ArrayList<BrandInfo> brandList;
	}

	public class BrandInfo implements Serializable{
		public String brandID;
		public String brandName;
	}

	public class SiftTagType implements Serializable{
		public String siftTagTypeID;
		public ArrayList<SiftTagInfo> siftTagList;
	}

	public class SiftTagInfo implements Serializable{
		public String siftTagID;
		public String siftTagName;
	}

	/**
	 * OutFilter groups Filter entries under one filterGroupID, with a string flag telling whether
	 * several may be chosen.
	 */
	public class OutFilter implements Serializable {
		public String canMultiSelect;
		public String filterGroupID;
		public ArrayList<Filter> filters;
	}

	public class Filter implements Serializable {
		public String isHilight;
		public String tagId;
		public String tagName;
		public String tagColor;
		public String tagDescription;
	}

	/**
	 * Bundles the starting sort and filter choices. dSecondFilterListNew reuses the request's
	 * SubFilterInfo, while unShowSecFilterListNew uses the top-filter BrandFilterInfo type.
	 */
	public class DefaultValue implements Serializable {
		public String isFormCurrentCity;
		public String filterSeatName;
		public String distance;
		public String isPoi;
		public String isAllowDistanceSort;
		public String distanceName;
		public ArrayList<BaseFilterInfo> sortFilters;
		public ArrayList<GetHotelListByLonlatReqBody.SubFilterInfo> dSecondFilterListNew;
        public ArrayList<GetHotelTopFiltersResBody.BrandFilterInfo> unShowSecFilterListNew; // 非主品牌列表
	}
}
