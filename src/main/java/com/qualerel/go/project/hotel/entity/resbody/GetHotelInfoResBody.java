/*
 * Carries the data for one hotel detail view as public, mutable fields with no behavior. The data
 * covers base info, promotions, red packets, guarantees, facilities, comments, photo galleries,
 * room filters and display flags. Nested types model the sub-objects, often as lists inside
 * groups, such as photo type to photo group to image, or filter group to filter type. Most yes/no
 * flags and counts are held as strings, so callers compare or parse the text themselves. Every
 * instance field starts null until assigned, except photoCount, which starts at 0.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.BottomSlogan;
import com.qualerel.go.project.hotel.entity.obj.Facilities;
import com.qualerel.go.project.hotel.entity.obj.FilterTypes;
import com.qualerel.go.project.hotel.entity.obj.HotelDetailNearBy;
import com.qualerel.go.project.hotel.entity.obj.HotelFacility;
import com.qualerel.go.project.hotel.entity.obj.HotelFavourableInfo;
import com.qualerel.go.project.hotel.entity.obj.HotelImage;
import com.qualerel.go.project.hotel.entity.obj.HotelInfoObject;
import com.qualerel.go.project.hotel.entity.obj.HotelListInternational;
import com.qualerel.go.project.hotel.entity.obj.HotelQAndAMapping;
import com.qualerel.go.project.hotel.entity.obj.HotelTrafficInfoGroup;
import com.qualerel.go.project.hotel.entity.obj.InternationalFacility;

import java.io.Serializable;
import java.util.ArrayList;

public class GetHotelInfoResBody implements Serializable {

	/**
	 * The fixed serialization id lets Java deserialization accept data written before a compatible
	 * field change. Without it, the JVM derives an id from the class shape, so adding or removing
	 * a field would change the id.
	 */
	private static final long serialVersionUID = -2904773668386446506L;

	public HotelInfoObject hotelBaseInfo;
	public ArrayList<HotelPromotion> hotelPromotionList;
	public ArrayList<HotelReadyRed> hotelReadyRedPacketList;
	public HotelDetailNearBy nearby;
	public BottomSlogan bottomSlogon;
	public String commentUrl;
	public HotelGuarantee hotelGuarantee;
	public HotelFacility hotelFacility;

	/**
	 * Facilities come in three shapes. hotelFacilityList is a flat list. hotelFacilityClassifyList
	 * groups InterFacilityGroupItem entries under a key and a name. withoutFacilityList holds that
	 * same item type outside any group.
	 */
	public ArrayList<InternationalFacility> hotelFacilityList;
	public ArrayList<InterFacilityGroup> hotelFacilityClassifyList;
	public ArrayList<InterFacilityGroupItem> withoutFacilityList;

	public String hotelSubjectDesc;
	public HotelCommentsEntity hotelCommentsEntity;
	public ArrayList<FacilityGroup> facilityAndServiceList;
	public HotelQAndAMapping hotelQAndAMapping;
	public ArrayList<HotelFavourableInfo> hotelActivity;
	public ArrayList<SemanticTagList> semanticTagList;
	public ArrayList<Facilities> amusementEestList;
	public ArrayList<Facilities> estList;
	public RoomFilters roomFilters;
	public HotelReadyRedPacketInfo hotelReadyRedPacketInfo;
	public StrictSelectRank strictSelectRank;
	public String strictSelectionIcon;
    public String mapUrl;
    public String totalHotelPhotoCount;	// 酒店图集总数量
	public String isShowIM;
	public String hotelExtend;
	public String isCheckLookTotal;
	public String isUnfoldRoom;
	public ArrayList<PhotoTypeObj> hotelPhotoClassify; // 酒店图集分类
	public String isHideFineRecommend; // 是否隐藏精品推荐
	public String isHideSelfTriplineList; // 是否隐藏自由行推荐
	public String isHideCrossRecommend; // 是否隐藏跨类推荐
	public String disclaimer;
	public ArrayList<HotelImage> hotelPhotoList;
	public ArrayList<HotelTrafficInfoGroup> hotelTrafficInfoGroup;

    /**
     * ImageObject, PhotoGroupObj and PhotoTypeObj are static nested types, so they can be created
     * without an enclosing GetHotelInfoResBody.
     */
    public static class ImageObject implements Serializable{
        public String url;
        public String smallUrl;
        public String name;
		/**
		 * photoCount is a primitive int, so it reads 0 rather than null when never set, unlike the
		 * string counts such as totalHotelPhotoCount.
		 */
		public int photoCount;
    }

    public static class PhotoGroupObj implements Serializable{
        public String title;
        public ArrayList<ImageObject> photoList;
    }

    /**
     * Root of the gallery tree: each PhotoTypeObj holds PhotoGroupObj entries, and each of those
     * holds ImageObject entries.
     */
    public static class PhotoTypeObj implements Serializable{
        public String className; // 分类名称
        public String classType; // 分类类型
        public String totalCount; // 图片总量
        public String displayType; // 展示方式
		public ArrayList<PhotoGroupObj> photoGroupList; // 图片分组集合
    }

	public ArrayList<HotelImage> hotelPhotos;

	/**
	 * This class and the nested classes after it are inner (non-static) classes. An instance
	 * therefore needs an enclosing GetHotelInfoResBody, as in outer.new HotelCommentsEntity().
	 * Java serialization of such an instance also writes its enclosing object.
	 */
	public class HotelCommentsEntity implements Serializable {
		public String displayName;
		public String smallImageLocal;
		public String largeImageLocal;
		public String tripAdvisorRatingImageUrl;
	}

	public class HotelReadyRedPacketInfo implements Serializable {
		public String lableColor;
		public String lableDesc;
		public String lableTitle;
	}

	public class StrictSelectRank implements Serializable {
		public String tagContent;
		public String tagIcon;
		public String tagJumpName;
		public String tagJumpUrl;
	}

	public class HotelReadyRed implements Serializable {
		public String amount;
		public String batch;
		public String rule;
		public String period;
		public String isReceive;
	}

    public class HotelPromotion implements Serializable{
        public String lableTitle;
        public String lableDesc;
        public String lableSort;
        public String lableColor;
        public String lableIcon;
    }

	public class GuaranteeItem implements Serializable {
		public String iconUrl;
		public String name;
	}

	/**
	 * Holds one guarantee in serviceGuarantee and several in guaranteeButtonList, both using
	 * GuaranteeItem with an icon url and a name.
	 */
	public class HotelGuarantee implements Serializable {
		public String detailsIconUrl;
		public String detailsTitle;
		public String detailsSubTitle;
		public ArrayList<GuaranteeItem> guaranteeButtonList;
		public String detailsContent;
		public GuaranteeItem serviceGuarantee;
	}

	// Facility列表专用
	public class InterFacilityGroup implements Serializable {
		public String key;
		public String name;
		public ArrayList<InterFacilityGroupItem> hotelFacilityList;
	}

	// Facility列表里面一个group专用
	public class InterFacilityGroupItem implements Serializable {
		public String facilityName;
		public String facilityTypeIcon;
		public String facilityId;
	}

	public class FacilityGroup implements Serializable {
		public String groupTitle;
        public String groupCode;
		public ArrayList<FacilityGroupItem> itemList;
	}

	public class FacilityGroupItem implements Serializable {
        public String itemName;
        public String itemCode;
        public String itemIcon;
	}

	/**
	 * One instance holds a single text and its style, whose type comes from
	 * HotelListInternational.StyleInfo. The outer semanticTagList field holds many of them.
	 */
	public class SemanticTagList implements Serializable {
		public String text;
		public HotelListInternational.StyleInfo semanticTagTheme;
	}

	public class HeaderTag implements Serializable {
		public String tagName;
		public String tagColor;
	}

	public class GroupFilters implements Serializable {

		private static final long serialVersionUID = 1495610842857434912L;

		public String canMultiSelect;
		public String groupTitle;
		public String groupCode;
		public String groupName;
		public ArrayList<FilterTypes> filterTypes;
	}

	/**
	 * Holds filters in two shapes. groupFilters wraps FilterTypes inside GroupFilters, each with a
	 * title, code, name and multi-select flag. outShowFilter holds FilterTypes directly, with no
	 * group around them.
	 */
	public class RoomFilters implements Serializable {

		private static final long serialVersionUID = 887474207661727876L;

		public ArrayList<GroupFilters> groupFilters;
		public ArrayList<FilterTypes> outShowFilter;
	}
}
