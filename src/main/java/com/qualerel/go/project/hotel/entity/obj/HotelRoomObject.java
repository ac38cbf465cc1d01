/*
 * Serializable description of one room type in a hotel's room list: identity, capacity, price
 * range, bed, floor, bath, facilities, photos, tags, special requests and price policies. Nearly
 * every value is a string, so numbers and flags need parsing by whoever reads them. isExpand and
 * isNeedToShowAllPolicy are the only booleans, and both start false.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelRoomObject implements Serializable {
    /**
     * The fixed serialVersionUID keeps previously serialized instances readable while fields stay
     * compatible; changing it makes them fail to deserialize.
     */
    private static final long serialVersionUID = 3899144995005623523L;
    public String roomTypeDescriptionLong;
    public String noSmoking;
    /**
     * 是否展开
     */
    public boolean isExpand;
    /**
     * 支持发票类型
     */
    public String invoiceText;
    /**
     * 特殊要求
     */
    public ArrayList<HotelRoomSpecialNeeds> orderParticularList;
    /**
     * 说明添加床位
     */
    public String addBedDesc;
    public String bedDesc;
    /**
     * 楼层描述
     */
    public String floorDesc;
    /**
     * 卫浴描述
     */
    public String bathDesc;
    /**
     * 吸烟描述
     */
    public String smokingDesc;
    public String roomHasWindow;
    public String photo;
    /**
     * photoList starts as an empty raw ArrayList, so it is non-null on a new object, whereas
     * orderParticularList, roomTagList, pricePolicyInfo, valueAdds and roomFacilityList start
     * null.
     */
    public ArrayList<HotelPhotoListObj> photoList = new ArrayList();
    /**
     * 房型标签
     */
    public ArrayList<HotelRoomTagListObj> roomTagList;
    public String remark;
    /**
     * 建筑面积
     */
    public String roomSquareMetres;
    public String roomTypeID;
    /**
     * 楼层
     */
    public String roomFloor;
    public String roomPhoto;
    public String roomTypeIDOfSupplier;
    public String roomMinPax;
    public String roomMinRate;
    public String roomNumberOfRooms;
    public String roomMaxRate;
    public String roomMaxAdults;
    public String roomName;
    public String roomMinRateTotal;
    public String roomMaxPax;
    public String roomBackUp;
    public String roomMaxChildren;
    public String roomId;
    /**
     * RoomSquareMetres and roomSquareMetres differ only in the case of the first letter and are
     * two separate fields, so a reader must know which one was filled.
     */
    public String RoomSquareMetres;
    /**
     * 是否全日房
     */
    public String isFullRoom;
    public String isCheckedDianPing;
    /**
     * 价格策略
     */
    public ArrayList<PricePolicyInfoObject> pricePolicyInfo;
    public String supplierHotelId;
    public String area;
    public String areaDesc;
    /**
     * 使用现金返还详情的网址
     */
    public String useCashBackDetialURL;
    public String isHourRoom;
    public String allowAddBed;
    public String roomSupplierID;
    public String breakfast;
    public String bed;
    /**
     * 加床备注
     */
    public String allowAddBedRemark;
    /**
     * 床宽（String型）
     */
    public String bedWidth;
    public String roomMinAdults;
    public String roomFloorPrice;
    public String roomViews;
    public String roomTypeDescription;
    public String ownBath;
    public String adslRemark;
    public String adsl;
    public ArrayList<String> valueAdds;
    public String headerURL;
    public String minPriceDescForShare;
    public String roomTypeName;
    public String hotelId;
    public String inMost;
    public String inMostDesc;
    public String roomNoSmoking;
    public String validatFormat;
    public String floor;
    /**
     * roomTypeId and roomTypeID are likewise two separate fields that can hold different values.
     */
    public String roomTypeId;
    public String headerContext;
    public String adslDesc;
    public String chamberMergedRoomTypeID;

    public String roomRanking;
    /**
     * 娱乐
     */
    public String entertainment;
    public String amount;
    public ArrayList<InternationalRoomFacility> roomFacilityList;
    /**
     * 是否需要展示完整的预订须知
     */
    public boolean isNeedToShowAllPolicy = false;
}
