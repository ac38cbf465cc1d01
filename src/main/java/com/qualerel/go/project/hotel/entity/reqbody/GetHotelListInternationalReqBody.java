/*
 * Request payload for an international hotel list search. It carries a city or coordinates, stay
 * dates, room and guest counts, paging, sort, a price range, brand and POI ids, and a search tag
 * returned by an earlier response. Every field except hotelExtend starts null.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.entity.obj.InternationalHotelListSearchTag;
import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

public class GetHotelListInternationalReqBody implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable while this value stays
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    public String cityId;
    //序列号 第二次使用需要上一个页面传过来
    public String sessionID;
    public String latitude;
    public String longitude;
    //关键词
    public String keyWord;
    //查询条件
    public String filterConditions;

    public String comeDate;
    public String leaveDate;
    /**
     * Room, adult and child counts and child ages are all strings, and nothing here checks that
     * childAges matches childCount.
     */
    public String roomCount;
    public String adultCount;
    public String childCount;
    public String childAges;

    //订单Sessionid 序列号
    public String sessionCount;

    //当前页
    public String page;
    public String pageSize;

    //排序参数
    public String sortType;
    //最低价
    public String priceLow;
    //最高价
    public String priceMax;

    // 品牌/商圈/品牌周边POI id等
    public String classIds;

    public String estIds;
    //品牌id
    public String chainIds;
    //全局唯一卡片id
    public String nbId;
    //POI 标识
    public String srId;
    //id 主要用推荐品牌/POI(商圈)/品牌(商圈)/品牌周边POI id
    public String bdId;
    //标识这次请求的埋点位置
    public String pgPath;

    // 搜索后返回给接口的标识
    public InternationalHotelListSearchTag searchTag;

    public String appKey;

    public String buryData;

    //国际的 把首次进入的城市 和 经纬度 传过来
    public String myCityId;

    public String myLat;
    public String myLon;

    public String range;

    public String memberId;

    public String hotelExtend = HotelUtils.extraParamsJson;


}
